// Stand-in for AppLovin MAX's rewarded ad: plays started, completed and rewarded between
// displayed and hidden.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

public class MaxRewardedAd extends FullscreenAd {

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        // Returns a new ad on each call, while AppLovin MAX keeps one per ad unit.
        return new MaxRewardedAd(adUnitId);
    }

    private MaxRewardedAd(String adUnitId) {
        super(adUnitId);
    }

    @Override
    void play(MaxAd ad) {
        MaxRewardedAdListener rewardedListener = (MaxRewardedAdListener) listener;
        rewardedListener.onRewardedVideoStarted(ad);
        rewardedListener.onRewardedVideoCompleted(ad);
        rewardedListener.onUserRewarded(ad, new MaxReward());
    }
}
