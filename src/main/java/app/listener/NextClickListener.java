/*
 * Steps the study screen forward one question by passing currentIndex plus 1 to the grid adapter's
 * selection listener. That listener then sets the states, the progress and the redraw.
 */
package app.listener;

import android.view.View;

import rta.driving.test.Activity.BaloDetails;

/**
 * Shows the next question, through the grid's selection callback.
 */
public class NextClickListener implements View.OnClickListener {
    public final BaloDetails details;

    @Override
    public void onClick(View view) {
        details.adapter.listener.onItemSelected(details.currentIndex + 1);
    }

    public NextClickListener(BaloDetails details) {
        this.details = details;
    }
}
