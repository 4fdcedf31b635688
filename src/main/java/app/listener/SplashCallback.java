/*
 * A LoginCallback that only stores the SplashActivity it was created with; it adds no behaviour of
 * its own.
 */
package app.listener;

import app.callback.LoginCallback;

import rta.driving.test.Activity.SplashActivity;

public class SplashCallback implements LoginCallback {
    public final SplashActivity activity;

    public SplashCallback(SplashActivity activity) {
        this.activity = activity;
    }

}
