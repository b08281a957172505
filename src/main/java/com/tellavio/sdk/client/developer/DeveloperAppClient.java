package com.tellavio.sdk.client.developer;

/**
 * Stores one application key; the account key argument is not kept.
 */
public class DeveloperAppClient {

    private final String appKey;

    public DeveloperAppClient(String accountKey, String appKey) {
        this.appKey = appKey;
    }

}
