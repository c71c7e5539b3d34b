package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/**
 * Stand-in for the Google Mobile Ads SDK, which Maven Central does not serve: no network, a
 * request answers later on the main looper; an empty ad unit id fails, any other gets a test ad.
 */
public class InterstitialAd {
    private FullScreenContentCallback callback;

    public static void load(Context context, final String adUnitId, AdRequest request,
            final InterstitialAdLoadCallback loadCallback) {
        AdRequest.answerLater(new Runnable() {
            @Override
            public void run() {
                if (adUnitId == null || adUnitId.isEmpty()) {
                    loadCallback.onAdFailedToLoad(new LoadAdError("No ad unit id"));
                } else {
                    loadCallback.onAdLoaded(new InterstitialAd());
                }
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * Reports that the ad showed, then that the user dismissed it; an activity that is finishing
     * or gone can't show it.
     */
    public void show(final Activity activity) {
        AdRequest.answerLater(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (activity.isFinishing() || activity.isDestroyed()) {
                    callback.onAdFailedToShowFullScreenContent(new AdError("The activity is not in the foreground"));
                } else {
                    callback.onAdShowedFullScreenContent();
                    callback.onAdDismissedFullScreenContent();
                }
            }
        });
    }
}
