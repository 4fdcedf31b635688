package app.listener;

import app.callback.ItemSelectedCallback;

import rta.driving.test.Activity.QuizDetails;

/**
 * Moves the quiz to the tapped question. The question being left gets state 1, 2 or 3, and the new
 * one gets 4, 5 or 6. An answer value other than 0 or 1 leaves the state unchanged.
 */
public class QuizPageListener implements ItemSelectedCallback {
    public final QuizDetails details;

    @Override
    public void onItemSelected(int position) {
        // Restore the state of the question being left
        if (!details.questions.get(details.currentIndex).answered) {
            details.questions.get(details.currentIndex).state = 1;

        }
        else if (details.userAnswers[details.currentIndex] == 1) {
            details.questions.get(details.currentIndex).state = 2;

        }
        else if (details.userAnswers[details.currentIndex] == 0) {
            details.questions.get(details.currentIndex).state = 3;

        }

        // The index must change only after the old question is restored, or the old question would
        // keep its current-question state.
        details.currentIndex = position;
        // A pick that was not submitted with Next does not carry over to the new question.
        details.selectedOption = "";

        // Mark the newly selected question as the current one
        if (!details.questions.get(position).answered) {
            details.questions.get(details.currentIndex).state = 4;
        }
        else if (details.userAnswers[details.currentIndex] == 1) {
            details.questions.get(details.currentIndex).state = 5;

        }
        else if (details.userAnswers[details.currentIndex] == 0) {
            details.questions.get(details.currentIndex).state = 6;
        }

        details.loadProgress.setMax(details.questions.size());
        // Progress is 1-based, e.g. index 0 of 20 questions shows 1 of 20.
        details.loadProgress.setProgress(details.currentIndex + 1);

        details.adapter.notifyDataSetChanged();
        details.showQuestion();
    }

    public QuizPageListener(QuizDetails details) {
        this.details = details;
    }
}
