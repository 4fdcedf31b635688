// Stand-in for the AdMob mediation AdMobAdapter: an empty class, used only as a Class value for
// request extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
