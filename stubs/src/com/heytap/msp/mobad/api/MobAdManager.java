// Stand-in for the OPPO ad SDK (an ad service, not rebuilt here): init only logs what it was given.
package com.heytap.msp.mobad.api;

import android.content.Context;
import android.util.Log;

public class MobAdManager {
    private static final MobAdManager instance = new MobAdManager();

    public static MobAdManager getInstance() {
        return instance;
    }

    public void init(Context context, String appId, InitParams params) {
        Log.i("MobAdManager", "init appId=" + appId + " debug=" + params.debug);
    }
}
