package app.config;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {

    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public PreferenceStore(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        prefs = context.getSharedPreferences("setting", 0);
        // Edits through this shared editor persist only after apply() or commit().
        editor = prefs.edit();
    }

    public Boolean isNightMode() {
        return prefs.getBoolean("night_mode", false);
    }
}
