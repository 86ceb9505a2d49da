/*
 * Loads settings into one static Properties object when the app starts, before any activity runs.
 */
package com.zl.properties;

import android.app.Application;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Loads the app's settings (assets/config.properties) when the app starts.
 */
public class MyApplication extends Application {
    public static final Properties settings = new Properties();

    @Override
    public void onCreate() {
        super.onCreate();
        try (InputStream in = getAssets().open("config.properties")) {
            settings.load(in);
        } catch (IOException e) {
            // A missing or unreadable file is only logged, leaving the settings empty or partly
            // filled, so lookups give null.
            Log.e("MyApplication", "config.properties not loaded", e);
        }
    }
}
