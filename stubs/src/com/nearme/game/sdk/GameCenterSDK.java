// Stand-in for the OPPO game-centre SDK (a sign-in service, not rebuilt here): each call only logs what it was given.
package com.nearme.game.sdk;

import android.content.Context;
import android.util.Log;

public class GameCenterSDK {
    private static final GameCenterSDK instance = new GameCenterSDK();

    public static void init(String appSecret, Context context) {
        Log.i("GameCenterSDK", "init appSecret=" + appSecret + " package=" + context.getPackageName());
    }

    public static GameCenterSDK getInstance() {
        return instance;
    }

    public void jumpLeisureSubject() {
        Log.i("GameCenterSDK", "jumpLeisureSubject");
    }
}
