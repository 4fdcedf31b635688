/*
 * A dialog button listener that does nothing when tapped; the AdManager passed to its constructor
 * is not kept.
 */
package app.ads;

import android.content.DialogInterface;

public class NoOpDialogListener implements DialogInterface.OnClickListener {
    public NoOpDialogListener(AdManager adManager) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
