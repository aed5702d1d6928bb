/*
 * Base for duel screens holding the StatsLoader that fills them.
 */
package app.collection;

public abstract class DuelListFragment extends NavigationFragment {
   public StatsLoader cardLoader;
}
