/*
 * Member-less interface that ResultsFragment implements and passes to DuelCountTask.
 */
package app.collection;

public interface ResultHolder {
}
