package com.Ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenleto.manbeard.editor.R;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Binds a loaded native ad into the large or the small ad layout and puts it into a container in
 * place of what was there.
 */
public class InflatAds {
    Activity activity;

    public InflatAds(Activity activity) {
        this.activity = activity;
    }

    public void inflat_admobnative(NativeAd nativeAd, ViewGroup viewGroup) {
        inflat(nativeAd, viewGroup, R.layout.ad_native);
    }

    public void inflat_admobnativesmall(NativeAd nativeAd, ViewGroup viewGroup) {
        inflat(nativeAd, viewGroup, R.layout.ad_native_small);
    }

    private void inflat(NativeAd nativeAd, ViewGroup viewGroup, int layout) {
        View adView = activity.getLayoutInflater().inflate(layout, viewGroup, false);
        ((TextView) adView.findViewById(R.id.ad_headline)).setText(nativeAd.getHeadline());
        ((TextView) adView.findViewById(R.id.ad_body)).setText(nativeAd.getBody());
        ((TextView) adView.findViewById(R.id.ad_call_to_action)).setText(nativeAd.getCallToAction());
        viewGroup.removeAllViews();
        viewGroup.addView(adView);
    }
}
