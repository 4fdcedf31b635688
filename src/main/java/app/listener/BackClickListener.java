/*
 * Handles the study screen's back control by handing off to the activity's own back handling, so
 * it acts like the system back key.
 */
package app.listener;

import android.view.View;

import rta.driving.test.Activity.BaloDetails;

/**
 * Leaves the study mode.
 */
public class BackClickListener implements View.OnClickListener {
    public final BaloDetails details;

    @Override
    public void onClick(View view) {
        details.onBackPressed();
    }

    public BackClickListener(BaloDetails details) {
        this.details = details;
    }
}
