package com.tellavio.sdk.client.developer;

/**
 * Stores an application key and an add-on key; the account key argument is not kept.
 */
public final class DeveloperAddonClient {

    private final String appKey;
    private final String addonKey;

    public DeveloperAddonClient(String accountKey, String appKey, String addonKey) {
        this.appKey = appKey;
        this.addonKey = addonKey;
    }

}
