// Stand-in for Audience Network's AdError: an empty error type for onError (never created here).
package com.facebook.ads;

public class AdError {
    private AdError() {
    }
}
