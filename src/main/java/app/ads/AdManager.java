package app.ads;

import android.app.Activity;
import android.util.Log;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

/**
 * Each show or hide call dereferences a static listener and throws NullPointerException while that
 * field is unset.
 */
public class AdManager {

    private static BannerAdListener bannerListener;
    private static InterstitialAdListener interstitialAd;
    private static RewardedAdListener rewardedListener;

    public static void initAdModule(final Activity activity) {
        Log.d("AdUtil", "initAdModule: ");
        AppLovinSdk.getInstance(activity).setMediationProvider( "max" );
        AppLovinSdk.initializeSdk(activity, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                // AppLovin SDK is initialized, start loading ads
                Log.d("AdUtil", "onSdkInitialized: ");
                // The rewarded listener exists only after the SDK reports initialization, so
                // showRewardedAd throws before then. The activity stays referenced for the
                // listener's lifetime.
                rewardedListener = new RewardedAdListener(activity);
                rewardedListener.loadRewardedAd();
            }
        });
    }


    public static void showInterstitialAd() {
        Log.d("AdUtil", "showInterstitialAd: ");
        interstitialAd.showInterstitial();
    }

    public static void showBannerAd(String message) {
        Log.d("AdUtil", "showBannerAd: ");
        bannerListener.handleBannerFailure(message);
    }

    public static void hideBannerAd() {
        Log.d("AdUtil", "hideBannerAd: ");
        bannerListener.hideBanner();
    }

    public static void showRewardedAd() {
        Log.d("AdUtil", "showRewardedAd: ");
        rewardedListener.showRewardedAd();
    }
}
