/*
 * Turns a tap on a category dialog button into a screen launch. It dismisses the dialog, looks up
 * the category at page in the main screen's item list, and starts the target class with the
 * category's name and id. The three-argument constructor defaults the target to QuizDetails, while
 * BaloButtonClickListener passes BaloDetails.
 */
package main.app.core.listener;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.data.Question;

import rta.driving.test.Activity.MainActivity;
import rta.driving.test.Activity.QuizDetails;

/**
 * Closes the category dialog and opens the timed test of that category. The screen gets its name
 * as "name" and its id as "cid".
 */
public class TestButtonClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int page;
    public final Dialog dialog;
    public final Class<?> screen;

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // page is an index into activity.items, so it must be the position of the row that opened
        // this dialog.
        Question category = activity.items.get(page);
        Intent intent = new Intent(activity, screen);
        // optionA and text carry the language name and its id; MainScreenTest reads these back,
        // for example "Arab (عرب)" with cid 2 for the second row.
        intent.putExtra("name", category.optionA);
        intent.putExtra("cid", category.text);
        activity.startActivity(intent);
    }

    public TestButtonClickListener(MainActivity activity, int page, Dialog dialog) {
        this(activity, page, dialog, QuizDetails.class);
    }

    public TestButtonClickListener(MainActivity activity, int page, Dialog dialog, Class<?> screen) {
        this.activity = activity;
        this.page = page;
        this.dialog = dialog;
        this.screen = screen;
    }
}
