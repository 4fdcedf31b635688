/*
 * Handles the test screen's back control by handing off to the activity's own back handling, so it
 * acts like the system back key.
 */
package app.quiz.main.listener;

import android.view.View;

import rta.driving.test.Activity.QuizDetails;

/**
 * Leaves the test.
 */
public class BackListener implements View.OnClickListener {
    public final QuizDetails details;

    @Override
    public void onClick(View view) {
        details.onBackPressed();
    }

    public BackListener(QuizDetails details) {
        this.details = details;
    }
}
