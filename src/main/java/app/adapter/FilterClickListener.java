package app.adapter;

import android.view.View;

/**
 * Forwards a tap to the adapter's selection callback, using the position captured at bind time.
 */
public class FilterClickListener implements View.OnClickListener {
    public final FilterAdapter listener;
    public final int position;

    @Override
    public void onClick(View view) {
        listener.listener.onItemSelected(position);
    }

    public FilterClickListener(FilterAdapter listener, int position) {
        this.listener = listener;
        this.position = position;
    }
}
