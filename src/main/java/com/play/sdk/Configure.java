package com.play.sdk;

import android.content.Context;

import com.zl.properties.MyApplication;

public class Configure {
    /**
     * Whether the settings switch key is on.
     */
    public static boolean isOpen(Context context, String key) {
        return Boolean.parseBoolean(MyApplication.settings.getProperty(key));
    }
}
