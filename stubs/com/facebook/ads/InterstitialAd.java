// Stand-in for Audience Network's InterstitialAd: no ad ever loads, so isAdLoaded() is always false
// and no listener callback ever runs.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
    }

    public void loadAd(LoadConfig loadConfig) {
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }

    public static class LoadConfig {
        private LoadConfig() {
        }
    }

    public static class LoadConfigBuilder {
        private LoadConfigBuilder() {
        }

        /**
         * Drops the listener, while the SDK's builder attaches it to the load so its callbacks
         * run.
         */
        public LoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            return this;
        }

        public LoadConfig build() {
            return new LoadConfig();
        }
    }
}
