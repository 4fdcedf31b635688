/*
 * Lets a tap anywhere on answer row C act as a tap on its radio button. It does so only while the
 * current question is unanswered, so a recorded answer can't be changed.
 */
package app.quiz.main.listener;

import android.view.View;

import rta.driving.test.Activity.QuizDetails;

/**
 * A tap on row C picks option C as its radio button does, while the question is unanswered.
 */
public class AnswerCListener implements View.OnClickListener {
    public final QuizDetails details;

    @Override
    public void onClick(View view) {
        if (!details.questions.get(details.currentIndex).answered) {
            details.optionC.performClick();
        }
    }

    public AnswerCListener(QuizDetails details) {
        this.details = details;
    }
}
