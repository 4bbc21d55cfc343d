// Stand-in for what AppLovin MAX's full-screen ads share, with no network: loadAd makes the ad
// ready and reports onAdLoaded; showAd of a ready ad plays it through the listener (displayed,
// revenue paid, the subclass's own events, hidden). Loads and shows are logged under the class name.
package com.applovin.mediation.ads;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;

abstract class FullscreenAd {
    protected MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean ready;

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void loadAd() {
        Log.d(getClass().getSimpleName(), "loadAd");
        ready = true;
        listener.onAdLoaded(new MaxAd());
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        if (!ready) {
            return;
        }
        Log.d(getClass().getSimpleName(), "showAd");
        ready = false;
        MaxAd ad = new MaxAd();
        listener.onAdDisplayed(ad);
        if (revenueListener != null) {
            revenueListener.onAdRevenuePaid(ad);
        }
        play(ad);
        listener.onAdHidden(ad);
    }

    void play(MaxAd ad) {
    }
}
