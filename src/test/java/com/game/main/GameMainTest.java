package com.game.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.zl.properties.MyApplication;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Robolectric tests for app start-up and the game screen. Start-up is checked through the log
 * lines that the SDK classes write when they are initialised. The game screen is checked through
 * its cutout mode, its back key, its channel answers and a floating More button laid over the
 * content view. Delays are simulated by advancing the paused main looper rather than by sleeping.
 */
@RunWith(RobolectricTestRunner.class)
public class GameMainTest {

    /**
     * Joins the messages logged under one tag, one per line; an empty string means nothing was
     * logged.
     */
    private static String log(String tag) {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }

    private static void idle(int millis) {
        // Advances the main looper's clock and runs every task that falls due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Opens the game screen and waits for the "More" button; returns it. */
    private static SlideImg more(GameMain activity) {
        // The button is expected after 8 s, as the first child of the last view added to the
        // content frame.
        idle(8000);
        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup overlay = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        return (SlideImg) overlay.getChildAt(0);
    }

    private static void touch(SlideImg view, int action, float x) {
        // Dispatched straight to the view, so x is taken as given, with y fixed at 300.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, 300, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void appStartInitsTheSdksWithTheSettings() {
        // Robolectric creates the application class named in the manifest, so its onCreate has
        // already run before the test starts.
        assertTrue(RuntimeEnvironment.getApplication() instanceof CmgameApplication);
        assertTrue(log("GameCenterSDK").contains("init appSecret=placeholder-oppo-secret"));
        assertTrue(log("MobAdManager").contains("init appId=placeholder-oppo-appid debug=false"));
    }

    @Test
    public void otherProcessInitsNoSdk() {
        CmgameApplication app = (CmgameApplication) RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        info.processName = "com.game.main:remote";
        // The only listed process has a name other than the package, so the app must not count
        // itself as the main process.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(info));
        // Clears the logs left by the first, automatic onCreate, so only the second call is
        // measured.
        ShadowLog.clear();
        app.onCreate();
        assertEquals("", log("GameCenterSDK") + log("MobAdManager"));
    }

    @Test
    public void gameScreenLaysOutIntoTheCutout() {
        GameMain activity = Robolectric.buildActivity(GameMain.class).setup().get();
        // Short-edges mode lets the window draw into the display cutout along the short edges.
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
    }

    @Test
    public void moreButtonShowsAfter8sAndSlidesHalfOut5sLater() {
        GameMain activity = Robolectric.buildActivity(GameMain.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        int before = content.getChildCount();
        SlideImg more = more(activity);
        assertEquals(before + 1, content.getChildCount());
        assertNotNull(((ViewGroup) more.getParent()).getBackground());
        assertNotNull(more.getChildAt(0).getBackground());
        assertEquals("More", ((TextView) more.getChildAt(1)).getText().toString());
        assertEquals(1.0f, more.getAlpha(), 0);
        // Five seconds after it shows, the button is expected at half alpha and on the left side
        // (isRight false).
        idle(5000);
        assertEquals(0.5f, more.getAlpha(), 0);
        assertFalse(more.isRight);
    }

    @Test
    public void moreButtonStaysAwayWithTheSwitchOff() {
        // Turns off the isOpenMore switch, so the screen is expected to add no button.
        MyApplication.settings.setProperty("isOpenMore", "false");
        GameMain activity = Robolectric.buildActivity(GameMain.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        int before = content.getChildCount();
        // 20 s, well past the 8 s delay before the button shows, and still no child is added.
        idle(20000);
        assertEquals(before, content.getChildCount());
    }

    @Test
    public void tappingMoreAtTheEdgeOpensLeisureGames() {
        SlideImg more = more(Robolectric.buildActivity(GameMain.class).setup().get());
        ShadowLog.clear();
        // Down and up at the same point near the left edge count as a click.
        touch(more, MotionEvent.ACTION_DOWN, 10);
        touch(more, MotionEvent.ACTION_UP, 10);
        idle(100);
        assertTrue(log("GameCenterSDK").contains("jumpLeisureSubject"));
    }

    @Test
    public void tapAwayFromTheEdgeIsNoClick() {
        SlideImg more = more(Robolectric.buildActivity(GameMain.class).setup().get());
        // Moved 50 px from the edge, the same tap is expected to open nothing.
        more.setX(50);
        ShadowLog.clear();
        touch(more, MotionEvent.ACTION_DOWN, 60);
        touch(more, MotionEvent.ACTION_UP, 60);
        idle(100);
        assertEquals("", log("GameCenterSDK"));
    }

    @Test
    public void dragFollowsTheFingerThenSnapsToTheNearerEdgeAndHides() {
        SlideImg more = more(Robolectric.buildActivity(GameMain.class).setup().get());
        int parentWidth = ((ViewGroup) more.getParent()).getWidth();
        touch(more, MotionEvent.ACTION_DOWN, 10);
        // The view follows the finger: moving from 10 to 70 shifts x by 60.
        touch(more, MotionEvent.ACTION_MOVE, 70);
        assertEquals(60, more.getX(), 0);
        // Released near the right edge, it snaps there: x equals the parent width minus the view
        // width.
        touch(more, MotionEvent.ACTION_UP, parentWidth - 10);
        idle(1000);
        assertEquals(parentWidth - more.getWidth(), more.getX(), 0);
        assertTrue(more.isRight);
        assertEquals(1.0f, more.getAlpha(), 0);
        // About 2 s after snapping it fades to half alpha, and a new touch restores full alpha.
        idle(2100);
        assertEquals(0.5f, more.getAlpha(), 0);
        touch(more, MotionEvent.ACTION_DOWN, parentWidth - 10);
        assertEquals(1.0f, more.getAlpha(), 0);
    }

    @Test
    public void backKeyEndsTheGame() {
        GameMain activity = Robolectric.buildActivity(GameMain.class).setup().get();
        // onKeyDown returns false for the back key, yet the activity still finishes.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void channelAnswers() {
        GameMain activity = Robolectric.buildActivity(GameMain.class).setup().get();
        assertTrue(activity.getPay2() instanceof PayOppo);
        assertFalse(activity.isOpen());
    }
}
