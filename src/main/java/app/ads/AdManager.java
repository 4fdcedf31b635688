/*
 * Loads and shows banner and interstitial ads from AdMob or Facebook, chosen by static AppConfig
 * flags, and opens pages through a PageLoadCallback. The two-argument constructor preloads an
 * interstitial, which showAdThenRun later shows. Once an ad is dismissed, the callback loads the
 * requested page. A shown ad is replaced by a fresh load. Interstitial frequency relies on the
 * shared AppConfig.interstitialCounter, which showAdThenRun raises and resets. The one-argument
 * constructor loads nothing and leaves callback null, so showAdThenRun needs an instance built
 * with the callback.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;

import app.callback.PageLoadCallback;
import app.config.AppConfig;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

public class AdManager {
    public Context context;
    /**
     * Null when the one-argument constructor was used.
     */
    public PageLoadCallback callback;
    public com.google.android.gms.ads.InterstitialAd admobInterstitial;
    public InterstitialAd facebookInterstitial;


    public void showBanner(LinearLayout linearLayout) {
        // Without a connected network or a layout to hold the banner, nothing is shown.
        if (isNetworkAvailable() && linearLayout != null) {
            // The two consent branches differ only in the request: NON_PERSONALIZED adds the npa
            // extra, and every other status, including PERSONALIZED and UNKNOWN, adds a
            // test-device entry instead.
            if (ConsentInformation.getInstance(context).getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
                // adsEnabled picks an AdMob banner; otherwise isRated picks a Facebook banner;
                // with neither set, no banner is added.
                if (AppConfig.adsEnabled) {
                    Bundle extras = new Bundle();
                    // Setting "npa" to "1" asks AdMob for non-personalized ads.
                    extras.putString("npa", "1");

                    com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(context);

                    AdRequest.Builder builder = new AdRequest.Builder();
                    builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                    AdRequest adRequest = builder.build();

                    adView.setAdUnitId(AppConfig.bannerAdUnitId);
                    // Any value other than "SMART_BANNER" gives the standard banner size.
                    adView.setAdSize(AppConfig.bannerAdSize.equals("SMART_BANNER") ? AdSize.SMART_BANNER : AdSize.BANNER);

                    linearLayout.addView(adView);
                    adView.loadAd(adRequest);
                } else if (AppConfig.isRated) {
                    AdView adView;

                    // Any value other than "BANNER_HEIGHT_90" gives the 50-high Facebook banner.
                    if (AppConfig.adBannerHeight.equals("BANNER_HEIGHT_90")) {
                        adView = new com.facebook.ads.AdView(context, AppConfig.facebookBannerId,
                                com.facebook.ads.AdSize.BANNER_HEIGHT_90);
                    } else {
                        adView = new com.facebook.ads.AdView(context, AppConfig.facebookBannerId,
                                com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                    }

                    adView.loadAd();
                    linearLayout.addView(adView);
                }
            } else {
                if (AppConfig.adsEnabled) {
                    com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(context);

                    AdRequest.Builder builder = new AdRequest.Builder();
                    // Registers one fixed device id as a test device for this AdMob request.
                    builder.addTestDevice("03668D0830B97CCEE55C24C522321E49");
                    AdRequest adRequest = builder.build();

                    adView.setAdUnitId(AppConfig.bannerAdUnitId);
                    adView.setAdSize(AppConfig.bannerAdSize.equals("SMART_BANNER") ? AdSize.SMART_BANNER : AdSize.BANNER);

                    linearLayout.addView(adView);
                    adView.loadAd(adRequest);
                } else if (AppConfig.isRated) {
                    AdView adView;

                    if (AppConfig.adBannerHeight.equals("BANNER_HEIGHT_90")) {
                        adView = new com.facebook.ads.AdView(context, AppConfig.facebookBannerId,
                                com.facebook.ads.AdSize.BANNER_HEIGHT_90);
                    } else {
                        adView = new com.facebook.ads.AdView(context, AppConfig.facebookBannerId,
                                com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                    }

                    adView.loadAd();
                    linearLayout.addView(adView);
                }
            }
        }
    }


    @SuppressLint("CommitPrefEdits")
    public AdManager(Context context) {
        this.context = context;
    }

    /**
     * Preloads an interstitial right away, so one may be ready before the first showAdThenRun
     * call.
     */
    public AdManager(Context context, PageLoadCallback callback) {
        this.context = context;
        this.callback = callback;
        loadAds();
    }

    /**
     * Each call replaces the current interstitial. admobInterstitialEnabled selects the AdMob
     * path, otherwise isPurchased selects Facebook, and with neither flag nothing loads.
     */
    public final void loadAds() {
        if (AppConfig.admobInterstitialEnabled) {

            admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this.context);
            AdRequest adRequest;
            // Only PERSONALIZED consent gets a plain request; any other status, including UNKNOWN,
            // asks for non-personalized ads.
            if (ConsentInformation.getInstance(context).getConsentStatus() == ConsentStatus.PERSONALIZED) {
                AdRequest.Builder builder = new AdRequest.Builder();
                adRequest = builder.build();
            } else {

                // Request non-personalized ads
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                AdRequest.Builder builder = new AdRequest.Builder();
                builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                adRequest = builder.build();
            }
            admobInterstitial.setAdUnitId(AppConfig.interstitialAdUnitId);
            admobInterstitial.loadAd(adRequest);
        } else if (AppConfig.isPurchased) {
            facebookInterstitial = new InterstitialAd(this.context, AppConfig.facebookInterstitialId);
            facebookInterstitial.loadAd();
        }
    }

    /**
     * Actions: "quiz" always tries to show an interstitial, "balo" raises the counter and shows on
     * each multiple of the interval, and "home" shows one without loading a page. Any other action
     * returns at once. When neither ad network flag is set, the page loads straight away.
     */
    public void showAdThenRun(final int page, final String tag, String action) {
        if (AppConfig.admobInterstitialEnabled) {
            // "balo" actions only count towards the interstitial frequency
            if (action.equals("balo")) {
                AppConfig.interstitialCounter = AppConfig.interstitialCounter + 1;
            }

            // With admobIntervalCount 3 and the counter at 2, a "balo" makes it 3 and 3 % 3 == 0,
            // so the ad shows and the counter resets to 1; the next show comes two "balo" calls
            // later. "quiz" short-circuits the check, and an interval of 0 throws
            // ArithmeticException.
            if (action.equals("quiz") || AppConfig.interstitialCounter % AppConfig.admobIntervalCount == 0) {
                // The page is loaded only when the ad closes; if the ad is not yet loaded, nothing
                // is shown and loadPage is not called.
                admobInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        callback.loadPage(page, tag);
                    }
                });
                if (admobInterstitial.isLoaded()) {
                    admobInterstitial.show();
                    // Resetting to 1 rather than 0 keeps the counter off a multiple of the
                    // interval right after a show.
                    AppConfig.interstitialCounter = 1;
                }
            } else if (action.equals("home")) {
                // No listener is attached on this path to the freshly loaded interstitial, so
                // closing it opens no page.
                if (admobInterstitial.isLoaded()) {
                    admobInterstitial.show();
                    // Showing the "home" ad also turns off the shared notificationsEnabled flag.
                    AppConfig.notificationsEnabled = false;
                }
            } else {
                // Returning here also skips the reload at the end, so the current interstitial
                // stays in place.
                return;
            }

        } else if (AppConfig.isPurchased) {
            if (action.equals("balo")) {
                AppConfig.interstitialCounter = AppConfig.interstitialCounter + 1;
            }

            // The Facebook path uses adIntervalCount, not admobIntervalCount.
            if (action.equals("quiz") || AppConfig.interstitialCounter % AppConfig.adIntervalCount == 0) {
                // The dismissal listener is attached by issuing a new load that carries it; the
                // show below then depends on isAdLoaded at that moment.
                facebookInterstitial.loadAd(facebookInterstitial.buildLoadAdConfig()
                        .withAdListener(new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                callback.loadPage(page, tag);
                            }

                            @Override
                            public void onInterstitialDisplayed(Ad ad) {

                            }


                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {

                            }

                            @Override
                            public void onAdLoaded(Ad ad) {

                            }
                        }).build());
                if (facebookInterstitial.isAdLoaded()) {
                    facebookInterstitial.show();
                    AppConfig.interstitialCounter = 1;
                }
            } else if (action.equals("home")) {
                if (facebookInterstitial.isAdLoaded()) {
                    facebookInterstitial.show();
                    AppConfig.notificationsEnabled = false;
                }
            } else {
                return;
            }
        } else {
            // With neither ad network enabled, the page opens at once and the counter is
            // untouched.
            callback.loadPage(page, tag);
            return;
        }

        // Reached only after the quiz, balo or home branches, and it replaces the interstitial
        // whether or not one was shown.
        loadAds();
    }


    /**
     * True only when an active network exists and reports itself connected.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }
}
