/*
 * Fetches one add-on's subscription state for one application. The two keys fill the
 * ADDON_SUBSCRIPTION_INFO template, and the inherited RESTClient, given the account key in the
 * AbstractClient constructor, sends the GET. The reply is then parsed into a fresh
 * AddonSubscriptionInfo.
 */
package com.tellavio.sdk.client.customer;

import com.tellavio.sdk.beans.AddonSubscriptionInfo;
import com.tellavio.sdk.client.AbstractClient;
import com.tellavio.sdk.contract.ApiContract;
import com.tellavio.sdk.utils.rest.HTTPException;

public class CustomerAddonClient extends AbstractClient<AddonSubscriptionInfo> {

    private final String appKey;
    private final String addonKey;

    public CustomerAddonClient(String appKey, String addonKey) {
        this.appKey = appKey;
        this.addonKey = addonKey;
    }

    @Override
    public String getSubscriptionKey() {
        // Joins both keys with an underscore, so app key "a1" and add-on key "x9" give "a1_x9".
        return appKey + "_" + addonKey;
    }

    @Override
    public AddonSubscriptionInfo getSubscriptionInfo() throws HTTPException {
        final String url = String.format(ApiContract.Url.ADDON_SUBSCRIPTION_INFO, appKey, addonKey);
        final String json = client.get(url);
        AddonSubscriptionInfo info = new AddonSubscriptionInfo();
        info.fromJsonString(json);
        return info;
    }
}
