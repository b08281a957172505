/*
 * Carries an add-on subscription's active flag, expiration and quantity. fromJson fills these from
 * a server JSON object, and toJson writes them back under the same ApiContract.Param keys.
 */
package com.tellavio.sdk.beans;

import com.tellavio.sdk.contract.ApiContract;

import org.json.JSONException;
import org.json.JSONObject;

public class AddonSubscriptionInfo extends JSONSerializable {

    private static final long serialVersionUID = 1L;

    private boolean active;
    private long expiration;
    private int quantity;

    public boolean isActive() {
        return active;
    }

    public long getExpiration() {
        return expiration;
    }

    public int getQuantity() {
        return quantity;
    }

    @Override
    protected JSONObject toJson() throws JSONException {
        JSONObject object = new JSONObject();
        object.put(ApiContract.Param.ACTIVE, active);
        object.put(ApiContract.Param.EXPIRATION, expiration);
        object.put(ApiContract.Param.QUANTITY, quantity);
        return object;
    }

    @Override
    protected void fromJson(JSONObject object) throws JSONException {
        // Each getter call throws JSONException when its key is missing or has the wrong type. A
        // reply without quantity fails after active is already assigned, and one without
        // expiration fails after both earlier fields are assigned.
        active = object.getBoolean(ApiContract.Param.ACTIVE);
        quantity = object.getInt(ApiContract.Param.QUANTITY);
        expiration = object.getLong(ApiContract.Param.EXPIRATION);
    }
}
