/*
 * Fixes the event name to heartbeat; the timestamp comes from the parent class.
 */
package com.cocos.analytics.a;

import android.content.Context;

/**
 * The heartbeat event.
 */
public class e extends c {
    public e(Context context) {
        super("heartbeat");
    }
}
