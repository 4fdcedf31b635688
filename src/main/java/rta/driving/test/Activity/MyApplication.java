/*
 * Application startup: MultiDex is installed in attachBaseContext, then onCreate sets a StrictMode
 * VM policy and initializes push messaging, analytics and two ad SDKs, reading app ids from string
 * resources.
 */
package rta.driving.test.Activity;

import android.content.Context;
import android.os.StrictMode;

import androidx.multidex.MultiDex;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.OneSignal;

import app.listener.BaseApplication;

import rta.driving.test.R;

public class MyApplication extends BaseApplication {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing here, before onCreate, lets classes in secondary dex files load during the
        // SDK setup below.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // Verbose logcat output, no on-screen alert logging.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        OneSignal.initWithContext(getApplicationContext());
        OneSignal.setAppId(getApplicationContext().getString(R.string.ONESIGNAL_APP_ID));

        // Obtain the FirebaseAnalytics instance.
        FirebaseAnalytics.getInstance(getApplicationContext());
        AudienceNetworkAds.initialize(this);

        Context applicationContext = getApplicationContext();
        String appId = getApplicationContext().getString(R.string.admob_app_id);
        // MobileAds gets the app id from the admob_app_id string resource.
        MobileAds.initialize(applicationContext, appId);
    }
}
