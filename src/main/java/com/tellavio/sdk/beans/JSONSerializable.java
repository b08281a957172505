package com.tellavio.sdk.beans;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A bean that the server sends and receives as one JSON object.
 */
public abstract class JSONSerializable implements Serializable {

    private static final long serialVersionUID = 1L;

    protected abstract JSONObject toJson() throws JSONException;

    protected abstract void fromJson(JSONObject object) throws JSONException;

    public String toJsonString() {
        return toJson().toString();
    }

    /** Fills this bean from JSON text; malformed text or missing keys throw JSONException */
    public void fromJsonString(String json) {
        fromJson(new JSONObject(json));
    }

}
