/*
 * Reuses the test button's behaviour with BaloDetails as the target. Dismissing the dialog, the
 * name and cid extras and the launch are therefore the same as for the test.
 */
package main.app.core.listener;

import android.app.Dialog;

import rta.driving.test.Activity.BaloDetails;
import rta.driving.test.Activity.MainActivity;

/**
 * Closes the category dialog and opens the study mode of that category, with the same extras as
 * the test.
 */
public class BaloButtonClickListener extends TestButtonClickListener {

    public BaloButtonClickListener(MainActivity activity, int page, Dialog dialog) {
        super(activity, page, dialog, BaloDetails.class);
    }
}
