package app.ads;

import android.app.Activity;
import android.util.Log;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

/**
 * The listeners exist once the SDK has reported initialization; show and hide calls before then do
 * nothing.
 */
public class AdManager {

    private static BannerAdListener bannerListener;
    private static InterstitialAdListener interstitialListener;
    private static RewardedAdListener rewardedListener;

    public static void initAdModule(final Activity activity) {
        Log.d("AdUtil", "initAdModule: ");
        AppLovinSdk.getInstance(activity).setMediationProvider( "max" );
        AppLovinSdk.initializeSdk(activity, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                // AppLovin SDK is initialized, start loading ads
                Log.d("AdUtil", "onSdkInitialized: ");
                // The listeners exist only after the SDK reports initialization. The activity stays
                // referenced for the listeners' lifetime.
                rewardedListener = new RewardedAdListener(activity);
                rewardedListener.loadRewardedAd();
                interstitialListener = new InterstitialAdListener(activity);
                interstitialListener.loadInterstitialAd();
                bannerListener = new BannerAdListener(activity);
            }
        });
    }


    public static void showInterstitialAd() {
        Log.d("AdUtil", "showInterstitialAd: ");
        if (interstitialListener != null) {
            interstitialListener.showInterstitial();
        }
    }

    public static void showBannerAd(String message) {
        Log.d("AdUtil", "showBannerAd: ");
        if (bannerListener != null) {
            bannerListener.showBanner(message);
        }
    }

    public static void hideBannerAd() {
        Log.d("AdUtil", "hideBannerAd: ");
        if (bannerListener != null) {
            bannerListener.hideBanner();
        }
    }

    public static void showRewardedAd() {
        Log.d("AdUtil", "showRewardedAd: ");
        if (rewardedListener != null) {
            rewardedListener.showRewardedAd();
        }
    }
}
