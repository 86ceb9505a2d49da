package com.game.main;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric from its manifest (CmgameApplication, then GameMain) and keeps
 * it running in real time for -Dapp.seconds seconds (default 100). Not part of the test suite; see
 * the README.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void run() throws InterruptedException {
        GameMain activity = Robolectric.buildActivity(GameMain.class).setup().get();
        System.out.println("GameMain opened: " + activity);
        for (long second = Long.getLong("app.seconds", 100); second > 0; second--) {
            Thread.sleep(1000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }
}
