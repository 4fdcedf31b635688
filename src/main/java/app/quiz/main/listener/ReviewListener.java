/*
 * Closes the results screen, which reveals the test screen beneath with its answered questions
 * still marked for review.
 */
package app.quiz.main.listener;

import android.view.View;

import rta.driving.test.Activity.ResActivity;

/**
 * Returns to the test, still open beneath the results, to review the answers.
 */
public class ReviewListener implements View.OnClickListener {
    public final ResActivity activity;

    @Override
    public void onClick(View view) {
        activity.finish();
    }

    public ReviewListener(ResActivity activity) {
        this.activity = activity;
    }
}
