/*
 * Application subclass that, in the main process only, starts the game center SDK with the app
 * secret, starts the ad SDK with the channel's appid, sets a hidden-API warning flag by
 * reflection, and then initializes CAAgent with the analytics_server value from settings.
 */
package com.game.main;

import android.util.Log;

import com.cocos.analytics.CAAgent;
import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.nearme.game.sdk.GameCenterSDK;
import com.play.sdk.MySDK;
import com.play.util.PChannel;
import com.util.AppUtil;
import com.zl.properties.MyApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class CmgameApplication extends MyApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        // Other processes of the app skip every SDK start.
        if (AppUtil.isMainProcess(this)) {
            setInit(ConstantManager.getInstance(this).getOPPO_appSecret(),MySDK.getIdModel(PChannel.TAG_OPPO).getAppid(),false);
            CAAgent.init(this, settings.getProperty("analytics_server"));
        }
    }

    /**
     * init
     */
    public void setInit(String  Opposecret, String appid, boolean isDebug) {
        GameCenterSDK.init(Opposecret, this);//初始化sdk
        /**初始化mob ad sdk**/
        initSdk(appid,isDebug);
        /**关闭弹窗**/
        closeAndroidPDialog();
    }
    /**
     * 初始化sdk
     */
    private void initSdk(String appid,boolean isDebug) {


        // The ad SDK call is wrapped so its exception is only logged and closeAndroidPDialog still
        // runs.
        InitParams params = new InitParams.Builder()
                .setDebug(isDebug)//设置是否debug模式
                .build();
        try {
            MobAdManager.getInstance().init(this, appid, params);
        } catch (Exception e) {
            Log.e("初始化广告SDK失败", "初始化广告SDK失败" + e.toString());
        }

    }

    /**
     * 反射关闭弹窗
     */
    private void closeAndroidPDialog() {
        try {
            // Gets the current ActivityThread through its static currentActivityThread method and
            // sets its mHiddenApiWarningShown field to true; any reflection failure is printed and
            // ignored.
            Class clazz = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityThread = currentActivityThread.invoke(null);
            Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
