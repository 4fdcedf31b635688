/*
 * Runs the splash-screen check. The background step returns "1" without doing any I/O. Then
 * onPostExecute, on the main thread, uses that result and resultCode to either open the main
 * screen after 1.5 seconds or show an error dialog on the splash activity.
 */
package app.network;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import app.callback.LoginCallback;
import app.listener.OpenMainTask;
import app.listener.SplashCallback;

import rta.driving.test.Activity.SplashActivity;
import rta.driving.test.R;

public class AuthCheckTask extends AsyncTask<String, String, String> {
    public LoginCallback callback;
    public String errorMessage = "";
    public String resultCode = "0";

    public AuthCheckTask(Context context, LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public String doInBackground(String... args) {
        return "1";
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public void onPostExecute(String str) {
        // The callback must actually be a SplashCallback, or this cast throws ClassCastException
        // before any branch runs.
        SplashActivity activity = ((SplashCallback) callback).activity;
        if (str.equals("1")) {
            // Only resultCode "-1" takes the unauthorized branch; the default "0" leads straight
            // to the main screen.
            if (!resultCode.equals("-1")) {
                // The Handler is created here, on the main thread, so OpenMainTask also runs there
                // once the 1500 ms delay has passed.
                new Handler().postDelayed(new OpenMainTask(activity), 1500);
            } else {
                activity.showErrorDialog(activity.getString(R.string.error_unauth_access), errorMessage);
            }
        } else {
            activity.showErrorDialog(activity.getString(R.string.server_error), activity.getString(R.string.err_server));
        }
        super.onPostExecute(str);
    }
}
