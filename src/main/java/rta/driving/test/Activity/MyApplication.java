package rta.driving.test.Activity;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.RemoteException;
import android.os.StrictMode;
import android.util.Log;

import com.facebook.ads.AudienceNetworkAds;
import com.google.firebase.analytics.FirebaseAnalytics;

import d.t.a;

import e.b.b.b.d.k_2;
import e.b.b.b.e.b;
import e.b.b.b.g.a.fk2;
import e.b.b.b.g.a.k0;
import e.b.b.b.g.a.oa;
import e.b.b.b.g.a.ql2;
import e.b.b.b.g.a.tm2;
import e.b.b.b.g.a.va;
import e.b.b.b.g.a.vm2;
import e.b.b.b.g.a.wm2;
import e.b.b.b.g.a.x;
import e.d.q2;

import java.io.File;
import java.util.Objects;
import java.util.Set;

import app.listener.BaseApplication;

import rta.driving.test.R;

/**
 * Performs the multidex install in attachBaseContext and sets up the push, analytics and ads SDKs
 * in onCreate.
 */
public class MyApplication extends BaseApplication {

    @Override
    public void attachBaseContext(Context base) {
        // attachBaseContext runs before onCreate, so the install here completes before any SDK
        // setup below.
        super.attachBaseContext(base);
        Set<File> installedApks = a.a_4;
        Log.i("MultiDex", "Installing application");
        String message;
        if (a.b) {
            message = "VM has multidex support, MultiDex support library is disabled.";
        } else {
            try {
                ApplicationInfo applicationInfo;
                try {
                    applicationInfo = getApplicationInfo();
                } catch (RuntimeException e) {
                    Log.w("MultiDex",
                            "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                            e);
                    applicationInfo = null;
                }
                // On a test Context there is no ApplicationInfo, so this returns early and the
                // final log line is not written.
                if (applicationInfo == null) {
                    Log.i("MultiDex",
                            "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
                    return;
                }
                a.c(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir), "secondary-dexes", "",
                        true);
                message = "install done";
            } catch (Exception e) {
                // Any install failure is logged and rethrown as a RuntimeException, so the app
                // stops at startup.
                Log.e("MultiDex", "MultiDex installation failure", e);
                throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
            }
        }
        Log.i("MultiDex", message);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // A builder with nothing set produces a policy that detects nothing, which replaces any
        // earlier VM policy.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        q2.g = q2.o.VERBOSE;
        q2.f = q2.o.NONE;
        q2.y(getApplicationContext());
        q2.L(getApplicationContext().getString(R.string.ONESIGNAL_APP_ID));

        // Obtain the FirebaseAnalytics instance.
        FirebaseAnalytics.getInstance(getApplicationContext());
        AudienceNetworkAds.initialize(this);

        Context applicationContext = getApplicationContext();
        String appId = getApplicationContext().getString(R.string.admob_app_id);
        tm2 settingManager = tm2.c();
        synchronized (settingManager.b) {
            if (!settingManager.d && !settingManager.e_4) {
                // d is set before the work and before the null check. Once any path sets it, even
                // by throwing, later calls skip this block.
                settingManager.d = true;
                if (applicationContext == null) {
                    throw new IllegalArgumentException("Context cannot be null.");
                }
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    if (oa.b == null) {
                        oa.b = new oa();
                    }
                    oa.b.a(applicationContext, appId);
                    settingManager.b(applicationContext);
                    settingManager.c.r4(new va());
                    settingManager.c.initialize();
                    ql2 adsService = settingManager.c;
                    vm2 initializationListener = new vm2(settingManager, applicationContext);
                    adsService.Z5(appId, new b<>(initializationListener));
                    Objects.requireNonNull(settingManager.g);
                    Objects.requireNonNull(settingManager.g);
                    k0.a(applicationContext);
                    x<Boolean> initializationFlag = k0.R2;
                    if (!fk2.j.f.a(initializationFlag).booleanValue() && !settingManager.a().endsWith("0")) {
                        k_2.R2("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        settingManager.h = new wm2(settingManager);
                    }
                } catch (RemoteException e) {
                    k_2.F2("MobileAdsSettingManager initialization failed", e);
                }
            }
        }
    }
}
