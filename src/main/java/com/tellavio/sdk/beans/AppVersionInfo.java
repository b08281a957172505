/*
 * Holds an application's version string and its updated value. CustomerAppClient.getVersionInfo
 * fills it through fromJson, and toJson writes both fields back under the same ApiContract.Param
 * keys.
 */
package com.tellavio.sdk.beans;

import com.tellavio.sdk.contract.ApiContract;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppVersionInfo extends JSONSerializable {

    private static final long serialVersionUID = 1L;

    private String version;
    private long updated;

    public String getVersion() {
        return version;
    }

    public long getUpdated() {
        return updated;
    }

    @Override
    protected JSONObject toJson() throws JSONException {
        JSONObject object = new JSONObject();
        object.put(ApiContract.Param.VERSION, version);
        object.put(ApiContract.Param.UPDATED, updated);
        return object;
    }

    @Override
    protected void fromJson(JSONObject object) throws JSONException {
        // Both keys are required: a missing version throws before updated is read, and a missing
        // updated throws after version is already set.
        version = object.getString(ApiContract.Param.VERSION);
        updated = object.getLong(ApiContract.Param.UPDATED);
    }
}
