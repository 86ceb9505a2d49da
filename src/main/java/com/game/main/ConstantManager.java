/*
 * Gives one lazily created shared instance; its getters read straight from the settings loaded by
 * MyApplication, so a missing key gives null.
 */
package com.game.main;

import android.content.Context;

import com.zl.properties.MyApplication;

/**
 * The channel constants, read from the app's settings.
 */
public class ConstantManager {
    private static ConstantManager instance;

    public static synchronized ConstantManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConstantManager();
        }
        return instance;
    }

    public String getOPPO_appSecret() {
        return MyApplication.settings.getProperty("OPPO_appSecret");
    }
}
