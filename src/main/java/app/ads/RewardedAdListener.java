/*
 * Loads and shows one MAX rewarded ad for an activity and reports its lifecycle to the script
 * side. AdManager creates this listener after SDK initialization and calls loadRewardedAd right
 * away. showRewardedAd only acts on a ready ad, and closing or failing to display an ad starts the
 * next load.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import org.cocos2dx.javascript.TSJavaBridge;

/**
 * Sends rewarded ad events to the script side through TSJavaBridge as text codes. "5000" is
 * started, "5001" clicked, "5002" completed and "5003" closed. A load or display failure sends the
 * SDK error code, and a failed load is tried again after 2, 4, ... up to 64 seconds.
 */
public class RewardedAdListener implements MaxRewardedAdListener, MaxAdRevenueListener {

    private Activity activity = null;
    private MaxRewardedAd rewardedAd;
    private int retryAttempt;

    public RewardedAdListener(Activity activity) {
        this.activity = activity;
    }

    /**
     * Must run before showRewardedAd, which dereferences rewardedAd.
     */
    public void loadRewardedAd() {
        this.rewardedAd = MaxRewardedAd.getInstance("YOUR_AD_UNIT_ID", this.activity);
        this.rewardedAd.setListener(this);
        this.rewardedAd.setRevenueListener(this);
        this.rewardedAd.loadAd();
    }

    public void showRewardedAd() {
        // A call while no ad is ready shows nothing and sends no code, so the script side hears
        // nothing back.
        if (this.rewardedAd.isReady()) {
            this.rewardedAd.showAd();
        }
    }

    @Override
    public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
        // Granting the reward sends no code. The script side learns of completion only through
        // 5002.
        Log.d("RewardedAd", "onUserRewarded: ");
    }

    @Override
    public void onRewardedVideoStarted(MaxAd maxAd) {
        Log.d("RewardedAd", "onRewardedVideoStarted: ");
        TSJavaBridge.showRewardedAdCallback("5000");
    }

    @Override
    public void onRewardedVideoCompleted(MaxAd maxAd) {
        Log.d("RewardedAd", "onRewardedVideoCompleted: ");
        TSJavaBridge.showRewardedAdCallback("5002");
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        Log.d("RewardedAd", "onAdLoaded: ");
        // A successful load resets the backoff, so the next failure waits 2 seconds again.
        retryAttempt = 0;
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        Log.d("RewardedAd", "onAdDisplayed: ");
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        Log.d("RewardedAd", "onAdHidden: ");
        // The reload starts before 5003 is sent, so the next ad is already loading when the script
        // side handles the close.
        rewardedAd.loadAd();
        TSJavaBridge.showRewardedAdCallback("5003");
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
        Log.d("RewardedAd", "onAdClicked: ");
        TSJavaBridge.showRewardedAdCallback("5001");
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        Log.d("RewardedAd", "onAdLoadFailed: " + error.getMessage() + ", code = " + error.getCode());
        // The numeric error code is sent as text, so code 204 would arrive as "204".
        TSJavaBridge.showRewardedAdCallback(error.getCode() + "");
        retryAttempt++;
        // On the third failure in a row, retryAttempt is 3 and loadAgainLater waits 2^3 = 8
        // seconds before the next load.
        AdManager.loadAgainLater(rewardedAd::loadAd, retryAttempt);
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        Log.d("RewardedAd", "onAdDisplayFailed: ");
        // After a display failure the script side gets the SDK error code and a reload starts.
        TSJavaBridge.showRewardedAdCallback(maxError.getCode() + "");
        rewardedAd.loadAd();
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        // Revenue events are only logged.
        Log.d("RewardedAd", "onAdRevenuePaid: ");
    }
}
