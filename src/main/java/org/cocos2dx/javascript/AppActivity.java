package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;

import app.ads.AdManager;
import app.attribution.AttributionBridge;
import app.storage.LocationTracker;

/**
 * The launcher activity: sets going the ads, attribution and the location tracker.
 */
public class AppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdManager.initAdModule(this);
        AttributionBridge.initSdk(this);
        LocationTracker.getInstance(this);
    }
}
