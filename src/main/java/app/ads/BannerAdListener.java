/*
 * Shows and hides a single MAX banner docked at the bottom of an activity's content view. Hiding
 * sets the view GONE, so it takes no layout space, and showing again reuses the same view without
 * a new load.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

public class BannerAdListener implements MaxAdViewAdListener {

    private Activity activity = null;
    private MaxAdView adView;

    public BannerAdListener(Activity activity) {
        this.activity = activity;
    }

    /**
     * Logs the message and shows the banner. The first call creates the view at the bottom of the
     * activity's content and loads it. View work runs on the UI thread, since the script side calls
     * from the GL thread.
     */
    public void showBanner(String message) {
        Log.d("BannerAd", "showBanner: " + message);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adView == null) {
                    adView = new MaxAdView("YOUR_AD_UNIT_ID", activity);
                    // BannerAdListener.this is required here because a plain this inside the
                    // Runnable would refer to the Runnable, not to this listener.
                    adView.setListener(BannerAdListener.this);
                    ViewGroup content = activity.findViewById(android.R.id.content);
                    // The banner takes the full width and its own height, and gravity pins it to
                    // the bottom of the content view.
                    content.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
                    // A load is requested only when the view is created, so later shows only
                    // change its visibility.
                    adView.loadAd();
                }
                adView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Calls made before the first showBanner find no view and do nothing. The view stays attached
     * and is only set to GONE.
     */
    public void hideBanner() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adView != null) {
                    adView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Every banner callback below is empty, so a failed banner load is not retried and clicks or
     * expansions are not reported anywhere.
     */
    @Override
    public void onAdLoaded(MaxAd maxAd) {

    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError maxError) {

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
    public void onAdExpanded(MaxAd maxAd) {

    }

    @Override
    public void onAdCollapsed(MaxAd maxAd) {

    }
}
