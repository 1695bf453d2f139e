package com.jalnelia.sdk;

/**
 * The app's JSON array: Android's org.json.JSONArray (put(Object) and put(long) throw no checked exception).
 */
public class JSONArray extends org.json.JSONArray {
    public JSONArray() {
    }
}
