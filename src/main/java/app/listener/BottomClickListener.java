/*
 * Steps the study screen back one question by passing currentIndex minus 1 to the grid adapter's
 * selection listener. That listener then sets the states, the progress and the redraw.
 */
package app.listener;

import android.view.View;

import rta.driving.test.Activity.BaloDetails;

/**
 * Shows the previous question, through the grid's selection callback.
 */
public class BottomClickListener implements View.OnClickListener {
    public final BaloDetails details;

    @Override
    public void onClick(View view) {
        details.adapter.listener.onItemSelected(details.currentIndex - 1);
    }

    public BottomClickListener(BaloDetails details) {
        this.details = details;
    }
}
