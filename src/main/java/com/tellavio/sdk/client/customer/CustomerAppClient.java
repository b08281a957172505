/*
 * Calls the customer API for a single application key. Each method formats an ApiContract.Url
 * template with that key and sends the request through the inherited RESTClient. Read methods
 * parse the JSON reply into a new bean through fromJsonString. Subscription, version and
 * preference calls are separate requests, and nothing is cached between them.
 */
package com.tellavio.sdk.client.customer;

import com.tellavio.sdk.beans.AppPreferences;
import com.tellavio.sdk.beans.AppSubscriptionInfo;
import com.tellavio.sdk.beans.AppVersionInfo;
import com.tellavio.sdk.client.AbstractClient;
import com.tellavio.sdk.contract.ApiContract;
import com.tellavio.sdk.utils.rest.HTTPException;

public class CustomerAppClient extends AbstractClient<AppSubscriptionInfo> {

    private final String appKey;

    public CustomerAppClient(String appKey) {
        this.appKey = appKey;
    }

    @Override
    public String getSubscriptionKey() {
        // The app key alone serves as the subscription key, whereas CustomerAddonClient appends
        // the add-on key.
        return appKey;
    }

    @Override
    public AppSubscriptionInfo getSubscriptionInfo() throws HTTPException {
        final String url = String.format(ApiContract.Url.APP_SUBSCRIPTION_INFO, appKey);
        final String json = client.get(url);
        AppSubscriptionInfo info = new AppSubscriptionInfo();
        info.fromJsonString(json);
        return info;
    }

    /** Returns information about the application version */
    public AppVersionInfo getVersionInfo() throws HTTPException {
        final String url = String.format(ApiContract.Url.APP_VERSION, appKey);
        final String json = client.get(url);
        AppVersionInfo info = new AppVersionInfo();
        info.fromJsonString(json);
        return info;
    }

    /**
     * The whole preferences map is serialized and sent with PUT to the same URL that
     * getPreferences reads, so every entry goes in each request.
     */
    public void savePreferences(AppPreferences preferences) throws HTTPException {
        final String url = String.format(ApiContract.Url.APP_PREFS, appKey);
        final String json = preferences.toJsonString();
        client.put(url, json);
    }

    public AppPreferences getPreferences() throws HTTPException {
        final String url = String.format(ApiContract.Url.APP_PREFS, appKey);
        final String json = client.get(url);
        AppPreferences preferences = new AppPreferences();
        preferences.fromJsonString(json);
        return preferences;
    }

}
