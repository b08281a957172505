package com.tellavio.sdk.client;

import com.tellavio.sdk.Properties;
import com.tellavio.sdk.beans.JSONSerializable;
import com.tellavio.sdk.contract.ApiContract;
import com.tellavio.sdk.utils.rest.HTTPException;
import com.tellavio.sdk.utils.rest.RESTClient;

public abstract class AbstractClient<T extends JSONSerializable> {

    /**
     * Local client to call API methods
     */
    protected final RESTClient client = new RESTClient(ApiContract.USER_AGENT);

    /**
     * Reads the account key once, so it must be set in Properties before any client is created.
     */
    protected AbstractClient() {
        client.setAccountKey(Properties.getAccountKey());
    }

    /** Returns current subscription key */
    public abstract String getSubscriptionKey();

    /** Returns current subscription info */
    public abstract T getSubscriptionInfo() throws HTTPException;
}
