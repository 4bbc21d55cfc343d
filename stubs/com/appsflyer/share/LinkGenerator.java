// Stand-in for AppsFlyer's link generator; no server shortens the link: generateLink builds it
// from the invite OneLink value with the parameters, campaign and channel as its query.
package com.appsflyer.share;

import android.content.Context;
import android.net.Uri;

import com.appsflyer.CreateOneLinkHttpTask;

import java.util.LinkedHashMap;
import java.util.Map;

public class LinkGenerator {
    private final String oneLink;
    private final Map<String, String> parameters = new LinkedHashMap<>();
    private String campaign = "";
    private String channel = "";

    LinkGenerator(String oneLink) {
        this.oneLink = oneLink;
    }

    public LinkGenerator addParameter(String key, String value) {
        parameters.put(key, value);
        return this;
    }

    public LinkGenerator setCampaign(String campaign) {
        this.campaign = campaign;
        return this;
    }

    public LinkGenerator setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public void generateLink(Context context, CreateOneLinkHttpTask.ResponseListener listener) {
        Uri.Builder link = Uri.parse(oneLink).buildUpon();
        for (Map.Entry<String, String> parameter : parameters.entrySet()) {
            link.appendQueryParameter(parameter.getKey(), parameter.getValue());
        }
        link.appendQueryParameter("campaign", campaign).appendQueryParameter("channel", channel);
        listener.onResponse(link.build().toString());
    }
}
