/*
 * Launches AppActivity and checks, one after the other in a single test, that its onCreate left
 * ads, attribution and location tracking working.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.appsflyer.AppsFlyerLib;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import app.ProgramState;
import app.ads.AdManager;
import app.storage.LocationTracker;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Before
    public void setUp() throws Exception {
        ProgramState.reset();
    }

    @Test
    public void launchSetsAdsAttributionAndLocationGoing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The permission and the network provider are set up before the launch because
        // LocationTracker.getInstance runs inside onCreate.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);

        Robolectric.buildActivity(AppActivity.class).setup();

        // A rewarded ad is ready right after the launch, since initializeSdk reports at once and
        // the first load succeeds, so one show sends the full 5000, 5002, 5003 run.
        AdManager.showRewardedAd();
        assertEquals(Arrays.asList("showRewardedAdCallback(\"5000\")", "showRewardedAdCallback(\"5002\")",
                "showRewardedAdCallback(\"5003\")"), Cocos2dxJavascriptJavaBridge.evaluated);

        // initSdk registered this conversion listener during onCreate, and conversionResult() then
        // arrives through its polling timer.
        AppsFlyerLib.getInstance().conversionListener.onConversionDataSuccess(
                Collections.<String, Object>singletonMap("af_status", "Organic"));
        ProgramState.awaitScript("conversionResult()");

        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(12.5);
        fix.setLongitude(-3.25);
        shadowOf(locationManager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        // Fine location permission works as well, and the fix is written with latitude first.
        assertEquals("12.5,-3.25", LocationTracker.coordinates);
    }
}
