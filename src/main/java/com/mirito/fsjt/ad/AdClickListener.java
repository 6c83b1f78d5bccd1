/*
 * Routes a tap on an ad image to that AdItem's jump method.
 */
package com.mirito.fsjt.ad;

import android.view.View;

class AdClickListener implements View.OnClickListener {
    
    final AdView adView;
    
    private final AdItem ad;

    AdClickListener(AdView adView, AdItem ad) {
        this.adView = adView;
        this.ad = ad;
    }
    
    @Override
    public void onClick(View v) {
        if (ad != null) {
            // Uses the ad view's context, which is what jump will start activities from.
            ad.jump(adView.getContext());
        }
    }
}
