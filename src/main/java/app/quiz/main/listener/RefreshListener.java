/*
 * Reloads the test by recreating the activity. Its creation runs again and its questions load
 * afresh, unanswered.
 */
package app.quiz.main.listener;

import android.view.View;

import rta.driving.test.Activity.QuizDetails;

/**
 * Loads the test again.
 */
public class RefreshListener implements View.OnClickListener {
    public final QuizDetails details;

    @Override
    public void onClick(View view) {
        details.recreate();
    }

    public RefreshListener(QuizDetails details) {
        this.details = details;
    }
}
