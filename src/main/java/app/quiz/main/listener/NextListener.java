/*
 * Drives the test's Next button through four cases, checked in this order: open the results,
 * record a picked answer, flag the last question for results, or advance. Recording updates the
 * question, the userAnswers array and the shared correct count, then redraws the grid and the
 * question. Opening the results stops the timer and stores the elapsed time and the skipped count
 * in AppConfig for ResActivity.
 */
package app.quiz.main.listener;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

import app.config.AppConfig;
import app.data.FilterItem;

import rta.driving.test.Activity.QuizDetails;
import rta.driving.test.Activity.ResActivity;

/**
 * The test's Next button. On an unanswered question with an option picked it records the pick and
 * shows it marked; otherwise it moves to the next question. Past the last one it asks for the
 * results (showQuestion relabels txtNext), and the tap after that opens them.
 */
public class NextListener implements View.OnClickListener {
    public final QuizDetails details;
    public final TextView txtNext;

    @Override
    public void onClick(View view) {
        FilterItem question = details.questions.get(details.currentIndex);
        boolean last = details.currentIndex == details.questions.size() - 1;
        // As in showQuestion, the results open from the last question only.
        if (details.showResults && last) {
            details.timer.cancel();
            // The timer ran from the limit plus one second, see QuizDetails.
            long seconds = ((details.timeLimitMinutes * 60 * 1000) + 1000 - details.remainingMillis) / 1000;
            AppConfig.elapsedTime = String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
            // Counts every question never recorded, including those passed with Next while no
            // option was picked.
            int skipped = 0;
            for (FilterItem item : details.questions) {
                if (!item.answered) {
                    skipped++;
                }
            }
            AppConfig.skippedCount = skipped;
            details.startActivity(new Intent(details, ResActivity.class));
        } else if (!question.answered && !details.selectedOption.equals("")) {
            question.answered = true;
            question.userAnswer = details.selectedOption;
            // The current question's grid cell turns right (5) or wrong (6) at once.
            if (details.selectedOption.equals(question.correctAnswer)) {
                details.userAnswers[details.currentIndex] = 1;
                AppConfig.correctCount++;
                question.state = 5;
            } else {
                details.userAnswers[details.currentIndex] = 0;
                question.state = 6;
            }
            details.adapter.notifyDataSetChanged();
            details.showQuestion();
        } else if (last) {
            details.showResults = true;
            details.showQuestion();
        } else {
            // Going through the adapter's listener keeps the grid state changes and the redraw in
            // one place.
            details.adapter.listener.onItemSelected(details.currentIndex + 1);
        }
    }

    public NextListener(QuizDetails details, TextView txtNext) {
        this.details = details;
        this.txtNext = txtNext;
    }
}
