/*
 * Handles the no-network alert's button by dismissing the dialog the click came from. The button
 * index is not read, so any button wired to this listener simply closes the alert.
 */
package main.app.core.listener;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import rta.driving.test.Activity.MainActivity;

/**
 * Closes the "no internet" alert.
 */
public class DialogOkClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final AlertDialog.Builder builder;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    public DialogOkClickListener(MainActivity activity, AlertDialog.Builder builder) {
        this.activity = activity;
        this.builder = builder;
    }
}
