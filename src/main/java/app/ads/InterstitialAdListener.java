package app.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

/**
 * The next interstitial loads once the current one is hidden or fails to display, and a failed load
 * is tried again after 2, 4, ... up to 64 seconds. The other callbacks are empty, so those
 * interstitial events are ignored.
 */
public class InterstitialAdListener implements MaxAdListener, MaxAdRevenueListener {

    private Activity activity = null;
    private MaxInterstitialAd interstitialAd;
    private int retryAttempt;

    public InterstitialAdListener(Activity activity) {
        this.activity = activity;
    }

    /**
     * Must run before showInterstitial, which dereferences interstitialAd.
     */
    public void loadInterstitialAd() {
        this.interstitialAd = new MaxInterstitialAd("YOUR_AD_UNIT_ID", this.activity);
        this.interstitialAd.setListener(this);
        this.interstitialAd.setRevenueListener(this);
        this.interstitialAd.loadAd();
    }

    public void showInterstitial() {
        // When no ad is loaded, nothing is shown.
        if (this.interstitialAd.isReady()) {
            this.interstitialAd.showAd();
        }
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        retryAttempt = 0;
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError maxError) {
        retryAttempt++;
        AdManager.loadAgainLater(interstitialAd::loadAd, retryAttempt);
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {

    }

    @Override
    public void onAdClicked(MaxAd maxAd) {

    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        interstitialAd.loadAd();
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        interstitialAd.loadAd();
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {

    }
}
