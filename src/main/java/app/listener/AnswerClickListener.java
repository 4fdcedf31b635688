/*
 * Moves the study screen to a tapped question. It resets the old question's grid state, stores the
 * new index, updates the progress bar, then redraws the grid and the question.
 */
package app.listener;

import app.callback.ItemSelectedCallback;

import rta.driving.test.Activity.BaloDetails;

/**
 * Moves the study mode to the given question: the one left gets state 1, the new one state 2.
 */
public class AnswerClickListener implements ItemSelectedCallback {
    public final BaloDetails details;

    @Override
    public void onItemSelected(int position) {
        // The old index must be reset before currentIndex changes, or its cell would stay marked
        // as the shown one.
        details.questions.get(details.currentIndex).state = 1;
        details.currentIndex = position;
        details.questions.get(position).state = 2;
        // Progress is 1-based like the counter.
        details.loadProgress.setProgress(position + 1);
        details.adapter.notifyDataSetChanged();
        details.showQuestion();
    }

    public AnswerClickListener(BaloDetails details) {
        this.details = details;
    }
}
