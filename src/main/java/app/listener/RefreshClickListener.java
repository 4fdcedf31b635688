/*
 * Reloads the study screen by recreating the activity. Its creation runs again and its questions
 * load afresh.
 */
package app.listener;

import android.view.View;

import rta.driving.test.Activity.BaloDetails;

/**
 * Loads the study mode again.
 */
public class RefreshClickListener implements View.OnClickListener {
    public final BaloDetails details;

    @Override
    public void onClick(View view) {
        details.recreate();
    }

    public RefreshClickListener(BaloDetails details) {
        this.details = details;
    }
}
