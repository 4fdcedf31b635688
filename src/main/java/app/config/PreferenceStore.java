/*
 * Opens the private "setting" SharedPreferences file once per instance and keeps one editor for
 * writers; reading the night-mode flag gives false when it was never stored.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {

    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public PreferenceStore(Context context) {
        prefs = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public Boolean isNightMode() {
        return prefs.getBoolean("night_mode", false);
    }
}
