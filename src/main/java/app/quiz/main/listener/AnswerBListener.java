/*
 * Lets a tap anywhere on answer row B act as a tap on its radio button. It does so only while the
 * current question is unanswered, so a recorded answer can't be changed.
 */
package app.quiz.main.listener;

import android.view.View;

import rta.driving.test.Activity.QuizDetails;

/**
 * A tap on row B picks option B as its radio button does, while the question is unanswered.
 */
public class AnswerBListener implements View.OnClickListener {
    public final QuizDetails details;

    @Override
    public void onClick(View view) {
        if (!details.questions.get(details.currentIndex).answered) {
            details.optionB.performClick();
        }
    }

    public AnswerBListener(QuizDetails details) {
        this.details = details;
    }
}
