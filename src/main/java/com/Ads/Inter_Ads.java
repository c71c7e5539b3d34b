/*
 * Shows a full-screen interstitial on demand. A non-cancelable loading dialog is created, an ad is
 * requested for the unit in Utils.full, and the ad is shown as soon as it arrives. Static fields
 * hold the current dialog and ad, and the Utils flags isopenads, isopen and isinteratial are
 * updated as the ad shows and closes, so other code can tell whether an interstitial is on screen.
 */
package com.Ads;

import android.app.Activity;
import android.app.Dialog;

import com.fenleto.manbeard.editor.R;
import com.fenleto.manbeard.editor.Utils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class Inter_Ads {
    public static InterstitialAd mInterstitialAd;
    public static Dialog dialog;

    public interface MyListener {
        void callback();
    }

    /**
     * myListener runs after the ad is dismissed, fails to load or fails to show.
     */
    public static void loadgFull(Activity context, MyListener myListener) {

        // When Utils.splashprogress is set, the dialog is built but dismissed at once, so no
        // loading screen covers the splash. Otherwise it stays up until a load or show result
        // dismisses it.
        if (Utils.splashprogress) {
            dialog = new Dialog(context);
            dialog.setContentView(R.layout.loading_dialog_duplicate);
            dialog.setCancelable(false);
            dialog.dismiss();
        } else {
            dialog = new Dialog(context);
            dialog.setContentView(R.layout.loading_dialog_duplicate);
            dialog.setCancelable(false);
            dialog.show();
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(context, Utils.full, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                dialog.dismiss();
                Utils.isopenads = true;
                mInterstitialAd = interstitialAd;
                mInterstitialAd.show(context);
                // isinteratial is false only from onAdShowedFullScreenContent until the dismiss or
                // show-failure callback sets it back to true.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Utils.isopenads = true;
                        Utils.isopen = true;
                        Utils.isinteratial = true;
                        dialog.dismiss();
                        mInterstitialAd = null;
                        myListener.callback();

                    }


                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {

                        mInterstitialAd = null;
                        dialog.dismiss();
                        Utils.isinteratial = true;
                        myListener.callback();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Utils.isopen = false;
                        Utils.isinteratial = false;

                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // The listener runs before the field is cleared and the dialog dismissed, so it
                // still sees the dialog open.
                myListener.callback();
                mInterstitialAd = null;
                dialog.dismiss();
            }
        });
    }

}
