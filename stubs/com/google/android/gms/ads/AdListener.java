// Stand-in for the AdMob SDK's AdListener: a callback base class that is never called.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
