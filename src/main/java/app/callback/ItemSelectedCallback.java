/*
 * Callback receiving the int index of a selected item.
 */
package app.callback;

public interface ItemSelectedCallback {
    void onItemSelected(int index);
}
