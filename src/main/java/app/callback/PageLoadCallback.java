/*
 * Callback taking a resource id and type; BaloDetails gives AdManager an empty one.
 */
package app.callback;

public interface PageLoadCallback {
    void loadPage(int resID, String type);
}
