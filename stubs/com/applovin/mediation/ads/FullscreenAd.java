// Stand-in for what AppLovin MAX's full-screen ads share, with no network: loadAd makes the ad
// ready and reports onAdLoaded, or reports onAdLoadFailed with the error that a test set for the
// next load; showAd of a ready ad plays it through the listener (displayed, revenue paid, the
// subclass's own events, hidden). Loads and shows are logged under the class name.
package com.applovin.mediation.ads;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

abstract class FullscreenAd {
    public static MaxError nextLoadError;

    private final String adUnitId;
    protected MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean ready;

    FullscreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void loadAd() {
        Log.d(getClass().getSimpleName(), "loadAd");
        if (nextLoadError != null) {
            MaxError error = nextLoadError;
            nextLoadError = null;
            listener.onAdLoadFailed(adUnitId, error);
            return;
        }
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
