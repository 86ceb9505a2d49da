/*
 * Turns an event's name and creation time into a JSON object keyed name and time.
 */
package com.cocos.analytics.a;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An event: its name and the time it happened.
 */
public class c {
    private final String name;
    /**
     * Set once when the object is built, in milliseconds since the epoch, not when b() runs.
     */
    private final long time = System.currentTimeMillis();

    public c(String name) {
        this.name = name;
    }

    public JSONObject b() {
        JSONObject json = new JSONObject();
        try {
            json.put("name", name);
            json.put("time", time);
        } catch (JSONException e) {
            com.cocos.analytics.c.b.a(e);
        }
        return json;
    }
}
