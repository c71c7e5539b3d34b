package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK, which Maven Central does not serve: no network, a
 * request answers later on the main looper; an empty ad unit id fails, any other gets a test ad.
 */
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
