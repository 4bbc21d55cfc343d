// Stand-in for AppsFlyer's SDK; its attribution server can't be had. It keeps the listeners handed
// to init and subscribeForDeepLink, so a test delivers conversion data or a deep link result as
// the server would. start and logEvent answer onSuccess and keep what they were given.
package com.appsflyer;

import android.content.Context;

import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.appsflyer.deeplink.DeepLinkListener;

import java.util.Map;
import java.util.UUID;

public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();

    public AppsFlyerConversionListener conversionListener;
    public DeepLinkListener deepLinkListener;
    public String startedDevKey;
    public String appInviteOneLink;
    public String lastEventName;
    public Map<String, Object> lastEventValues;
    private String uid;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        conversionListener = listener;
        return this;
    }

    public void setCollectIMEI(boolean collect) {
    }

    public void setDebugLog(boolean debug) {
    }

    public void setMinTimeBetweenSessions(int seconds) {
    }

    public void start(Context context, String devKey, AppsFlyerRequestListener listener) {
        startedDevKey = devKey;
        listener.onSuccess();
    }

    public synchronized String getAppsFlyerUID(Context context) {
        if (uid == null) {
            uid = UUID.randomUUID().toString();
        }
        return uid;
    }

    public void subscribeForDeepLink(DeepLinkListener listener) {
        deepLinkListener = listener;
    }

    public void setAppInviteOneLink(String oneLinkId) {
        appInviteOneLink = oneLinkId;
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues,
                         AppsFlyerRequestListener listener) {
        lastEventName = eventName;
        lastEventValues = eventValues;
        listener.onSuccess();
    }
}
