package app.ads;

import android.app.Activity;
import android.util.Log;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

/**
 * Each show or hide call dereferences a static listener, so it throws NullPointerException until
 * the SDK has reported initialization.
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
                // The listeners exist only after the SDK reports initialization, so the show and
                // hide calls throw before then. The activity stays referenced for the listeners'
                // lifetime.
                rewardedListener = new RewardedAdListener(activity);
                rewardedListener.loadRewardedAd();
                interstitialAd = new InterstitialAdListener(activity);
                interstitialAd.loadInterstitialAd();
                bannerListener = new BannerAdListener(activity);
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
