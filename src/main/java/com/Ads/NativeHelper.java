/*
 * Requests one native ad from Utils.nativeunit and hands it to InflatAds for the given container,
 * in either a full or a small layout. Each method retries once. On the first load failure it
 * builds a second loader with the same unit and inflater, and that loader's failure handler does
 * nothing, so each call makes at most two requests. The Activity and ViewGroup are captured by the
 * listeners and used when a load finishes, which can be after the method has returned.
 */
package com.Ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.fenleto.manbeard.editor.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Loads native ads from the ad unit in Utils.nativeunit and inflates them into the given container through
 * InflatAds.
 */
public class NativeHelper {






    /**
     * Inflates through inflat_admobnative. showNativeSmall differs only in calling
     * inflat_admobnativesmall.
     */
    public void shownativeads(Activity activity,ViewGroup viewGroup){
        AdLoader.Builder builder = new AdLoader.Builder(activity, Utils.nativeunit);
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                new InflatAds(activity).inflat_admobnative(nativeAd,  viewGroup);
            }
        });
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // The retry reuses the outer builder's name and the same unit, so a failure tied
                // to the unit itself is likely to repeat. The empty handler below ends the chain
                // instead of retrying again.
                AdLoader.Builder builder = new AdLoader.Builder(activity, Utils.nativeunit);
                builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        new InflatAds(activity).inflat_admobnative(nativeAd,  viewGroup);
                    }
                });
                builder.withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                    }
                });
                builder.build().loadAd(new AdRequest.Builder().build());
            }
        });
        builder.build().loadAd(new AdRequest.Builder().build());
    }
    /**
     * Follows the same two-attempt flow as shownativeads, ending in inflat_admobnativesmall for
     * the compact layout.
     */
    public void showNativeSmall(Activity activity,ViewGroup viewGroup){
        AdLoader.Builder builder = new AdLoader.Builder(activity, Utils.nativeunit);
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                new InflatAds(activity).inflat_admobnativesmall(nativeAd,  viewGroup);
            }
        });
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                AdLoader.Builder builder = new AdLoader.Builder(activity, Utils.nativeunit);
                builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        new InflatAds(activity).inflat_admobnativesmall(nativeAd,  viewGroup);
                    }
                });
                // This is the second and last attempt. If it also fails, the container is left as
                // it was and the caller gets no signal.
                builder.withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                    }
                });
                builder.build().loadAd(new AdRequest.Builder().build());
            }
        });
        builder.build().loadAd(new AdRequest.Builder().build());
    }
}
