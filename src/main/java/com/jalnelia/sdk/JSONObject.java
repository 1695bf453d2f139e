package com.jalnelia.sdk;

import org.json.JSONException;

/**
 * The app's JSON object: Android's org.json.JSONObject, whose optJSONObject hands back this type.
 */
public class JSONObject extends org.json.JSONObject {
    public JSONObject() {
    }

    public JSONObject(String json) throws JSONException {
        super(json);
    }

    @Override // org.json.JSONObject
    public JSONObject optJSONObject(String name) {
        Object value = opt(name);
        if (value instanceof JSONObject) {
            return (JSONObject) value;
        }
        if (!(value instanceof org.json.JSONObject)) {
            return null;
        }
        // Nested objects parsed by org.json are plain org.json objects, so they are copied into this type.
        try {
            return new JSONObject(value.toString());
        } catch (JSONException e) {
            return null;
        }
    }
}
