package com.tellavio.sdk.beans;

import com.tellavio.sdk.contract.ApiContract;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subscription state of one app, filled from the server response by fromJson.
 */
public final class AppSubscriptionInfo extends JSONSerializable {

    private static final long serialVersionUID = 1L;

    private boolean active;
    private long trialExpiration;

    /** Returns true if application is activated, false otherwise */
    public boolean isActive() {
        return active;
    }

    /** Return trial expiration timestamp, -1 indicates app is purchased */
    public long getTrialExpiration() {
        return trialExpiration;
    }

    /** Returns true if application is purchased, false otherwise */
    public boolean isPurchased() {
        // -1 marks a purchase, and any other value is a trial end time in epoch milliseconds.
        return trialExpiration == -1;
    }

    /** Returns true if trial is expired, false otherwise */
    public boolean isTrialExpired() {
        // A purchased app never counts as expired, even though -1 is below the current time.
        return !isPurchased() && trialExpiration < System.currentTimeMillis();
    }

    @Override
    protected JSONObject toJson() throws JSONException {
        JSONObject object = new JSONObject();
        object.put(ApiContract.Param.ACTIVE, active);
        object.put(ApiContract.Param.TRIAL_EXPIRATION, trialExpiration);
        return object;
    }

    @Override
    protected void fromJson(JSONObject object) throws JSONException {
        active = object.getBoolean(ApiContract.Param.ACTIVE);
        trialExpiration = object.getLong(ApiContract.Param.TRIAL_EXPIRATION);
    }
}
