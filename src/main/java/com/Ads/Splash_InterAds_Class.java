/*
 * Preloads one interstitial into a shared static slot and shows it later from any screen.
 * AdShowdialogFirstActivityQue starts a load only when the slot is empty and calls its load
 * listener whether or not an ad arrived. showinter shows the stored ad if one is ready and
 * shouldShowAd allows it; otherwise it calls the listener at once. After a dismissal the slot is
 * cleared and a new load starts, so a later showinter can find an ad ready.
 */
package com.Ads;

import android.app.Activity;
import android.content.Context;

import com.fenleto.manbeard.editor.Utils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class Splash_InterAds_Class {
    /**
     * Cleared while an ad is on screen, so a second showinter call during display goes straight to
     * the listener. It is set back when the ad closes or fails to show.
     */
    public static boolean shouldShowAd = true;
    public static InterstitialAd mInterstitialAd;
    public static String AMINTERTITIAL = "00";
    public static MyListener myListener;
    public static MyLoadListener myloadcallbacklistner;

    public interface MyListener {
        void callback();

    }

    public interface MyLoadListener {
        void callbackload();

    }

    public static void AdShowdialogFirstActivityQue(Context context, MyLoadListener myloadcallbacklistner) {

        // The unit is read from Utils.full on every call, so a value set there later is used by
        // the next load.
        AMINTERTITIAL = Utils.full;
        Splash_InterAds_Class.myloadcallbacklistner = myloadcallbacklistner;
        // When an ad is already stored, no request is made and callbackload is never called. A
        // load still in flight leaves the slot null, so a second call then starts another request.
        if (mInterstitialAd == null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(context, AMINTERTITIAL, adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    mInterstitialAd = interstitialAd;
                    Splash_InterAds_Class.myloadcallbacklistner.callbackload();

                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    Splash_InterAds_Class.myloadcallbacklistner.callbackload();
                    mInterstitialAd = null;
                }
            });
        }
    }

    public static void showinter(Activity act, Context context, MyListener myListener) {
        Splash_InterAds_Class.myListener = myListener;
        if (shouldShowAd && mInterstitialAd != null) {
            shouldShowAd = false;
            mInterstitialAd.show(act);
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {

                    // Dismissal resets the flags, runs the caller's listener, then preloads the
                    // next ad with a load listener that does nothing.
                    shouldShowAd = true;
                    Utils.isinteratial = true;
                    mInterstitialAd = null;
                    Splash_InterAds_Class.myListener.callback();
                    AdShowdialogFirstActivityQue(act, new MyLoadListener() {
                        @Override
                        public void callbackload() {

                        }
                    });
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    shouldShowAd = true;
                    Utils.isinteratial = true;
                    Splash_InterAds_Class.myListener.callback();
                    mInterstitialAd = null;

                }

                @Override
                public void onAdShowedFullScreenContent() {
                    Utils.isinteratial = false;
                }
            });

        } else {
            // With no ad ready, or one already showing, the caller continues immediately without
            // an ad.
            myListener.callback();
        }
    }
}
