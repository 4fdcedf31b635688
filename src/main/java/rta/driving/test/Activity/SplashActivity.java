/*
 * Starts the app. It applies the saved day or night theme, shows the splash layout and runs
 * AuthCheckTask with a SplashCallback; that callback opens the main screen or reports a failure
 * through showErrorDialog.
 */
package rta.driving.test.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.config.PreferenceStore;
import app.listener.SplashCallback;
import app.network.AuthCheckTask;

import rta.driving.test.R;

/**
 * The launcher. AuthCheckTask opens the main screen from here, or reports why it can't.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so that the window and its views are built
        // with it.
        setTheme(new PreferenceStore(this).isNightMode() ? R.style.AppTheme2 : R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new AuthCheckTask(this, new SplashCallback(this)).execute();
    }

    /**
     * The app can't go on: OK ends it.
     */
    public void showErrorDialog(String title, String message) {
        // Not cancelable, so neither back nor an outside tap can close the dialog and leave the
        // splash screen idle. Only OK closes it, by finishing the activity.
        new AlertDialog.Builder(this, R.style.ThemeDialog)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> finish())
                .show();
    }
}
