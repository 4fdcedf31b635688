/*
 * Forwards a tap to the adapter's listener with the position fixed when the item was bound; the
 * listener is read only at tap time.
 */
package app.adapter;

import android.view.View;

public class FilterClickListener implements View.OnClickListener {
    public final FilterAdapter adapter;
    public final int position;

    @Override
    public void onClick(View view) {
        adapter.listener.onItemSelected(position);
    }

    public FilterClickListener(FilterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
