package app.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

/**
 * The next interstitial loads once the current one is hidden or fails to display. The other
 * callbacks are empty, so those interstitial events are ignored.
 */
public class InterstitialAdListener implements MaxAdListener, MaxAdRevenueListener {

    private Activity activity = null;
    private MaxInterstitialAd interstitialAd;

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

    }

    @Override
    public void onAdLoadFailed(String s, MaxError maxError) {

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
