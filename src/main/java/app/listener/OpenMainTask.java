/*
 * Opens MainActivity from the given SplashActivity and then finishes the splash screen, so going
 * back from the main screen does not return to it.
 */
package app.listener;

import android.content.Intent;

import rta.driving.test.Activity.MainActivity;
import rta.driving.test.Activity.SplashActivity;

public class OpenMainTask implements Runnable {
    public final SplashActivity activity;

    public OpenMainTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
