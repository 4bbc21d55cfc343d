package app.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

/**
 * Every callback is empty, so interstitial events are ignored.
 */
public class InterstitialAdListener implements MaxAdListener, MaxAdRevenueListener {

    /**
     * Always throws NullPointerException, which AdManager.showInterstitialAd passes to its caller.
     */
    public void showInterstitial() {
        throw null;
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

    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {

    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {

    }
}
