/*
 * Dismisses the category dialog without starting any screen, leaving the main screen as it was.
 * Only the dialog is used by the tap.
 */
package main.app.core.listener;

import android.app.Dialog;
import android.view.View;

import rta.driving.test.Activity.MainActivity;

/**
 * Closes the category dialog.
 */
public class DialogCancelClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

    public DialogCancelClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
