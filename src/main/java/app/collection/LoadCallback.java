package app.collection;

/**
 * Marker type with no members; ActivityLoader implements it and DatabaseSetupTask takes it as its
 * listener.
 */
public interface LoadCallback {
}
