// Stand-in for Google Mobile Ads' banner AdView: a plain grey banner-sized placeholder. No ad is
// fetched; loadAd keeps the request and logs whether it asks for non-personalised ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.google.ads.mediation.admob.AdMobAdapter;

public class AdView extends View {
    public AdRequest request;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFB0B0B0);
    }

    public void loadAd(AdRequest request) {
        this.request = request;
        Bundle extras = request.getNetworkExtrasBundle(AdMobAdapter.class);
        Log.i("AdView", "ad request, non-personalised: " + (extras != null && "1".equals(extras.getString("npa"))));
    }
}
