// Stand-in for the OneSignal push SDK: every call does nothing; no notification is ever received.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    private OneSignal() {
    }

    public enum LOG_LEVEL {
        NONE,
        VERBOSE
    }

    public static void setLogLevel(LOG_LEVEL logLevel, LOG_LEVEL visualLevel) {
    }

    public static void initWithContext(Context context) {
    }

    public static void setAppId(String appId) {
    }
}
