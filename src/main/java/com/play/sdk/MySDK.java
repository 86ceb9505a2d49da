/*
 * Looks up a channel's app id in the loaded settings under the channel name plus _appid, so
 * channel x reads key x_appid; a missing key leaves the id null.
 */
package com.play.sdk;

import com.zl.properties.MyApplication;

public class MySDK {
    /**
     * A channel's ids, from the settings (key channel_appid).
     */
    public static IdModel getIdModel(String channel) {
        return new IdModel(MyApplication.settings.getProperty(channel + "_appid"));
    }

    public static class IdModel {
        private final String appid;

        IdModel(String appid) {
            this.appid = appid;
        }

        public String getAppid() {
            return appid;
        }
    }
}
