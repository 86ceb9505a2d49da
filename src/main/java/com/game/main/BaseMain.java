package com.game.main;

import android.app.Activity;

/**
 * The Activity that the game screen builds on: each channel's screen gives its payment object and
 * its switch.
 */
public abstract class BaseMain extends Activity {

    public abstract IPay getPay2();

    public abstract boolean isOpen();

    /**
     * 退出游戏
     */
    public void exitGame() {
        finish();
    }
}
