/*
 * Robolectric tests for the timed function screens, the finish screen and the traffic check.
 * Frames are paused and the main looper clock is moved forward by hand, so each step of
 * OverallFunActivity's timer can be checked at fixed times.
 */
package com.dalvarix.wifi.quick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.text.format.Formatter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvarix.wifi.quick.activity.FinishActivity;
import com.dalvarix.wifi.quick.activity.LljcActivity;
import com.dalvarix.wifi.quick.activity.LljcPresenter;
import com.dalvarix.wifi.quick.activity.OverallFunActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowTrafficStats;

@RunWith(RobolectricTestRunner.class)
public class FunctionScreensTest {
    @Before
    public void pauseFrames() {
        // Animation frames then wait for the clock, which the tests advance with the timer.
        ShadowChoreographer.setPaused(true);
    }

    private static void idle(long millis) {
        // Moves the paused clock forward by the given time and runs every main-looper task that
        // falls due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static ActivityController<OverallFunActivity> open(int type) {
        // fun_type chooses which function OverallFunActivity runs. setup takes the activity
        // through create, start and resume.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OverallFunActivity.class).putExtra("fun_type", type);
        return Robolectric.buildActivity(OverallFunActivity.class, intent).setup();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Steps are checked one per 800 ms tick, then FinishActivity opens; the count ends at 100%. */
    private static void runsToFinish(int type, String title, String firstStep) {
        OverallFunActivity activity = open(type).get();
        assertEquals(title, text(activity, R.id.tv_title));
        // Both functions have four steps.
        assertEquals(4, activity.functionList.size());
        RecyclerView steps = activity.findViewById(R.id.rc_list);

        // At 1600 ms the first step is checked and the second is not yet.
        idle(1600);
        assertEquals(firstStep, ((TextView) steps.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertTrue(activity.functionList.get(0).isChecked());
        assertFalse(activity.functionList.get(1).isChecked());
        // At 3200 ms the third step is checked, and the first row's mark has switched to the done
        // colour.
        idle(1600);
        assertTrue(activity.functionList.get(2).isChecked());
        // The mark is read as a ColorDrawable because OverallFunAdapter sets a colour resource as
        // the background.
        ColorDrawable mark = (ColorDrawable) steps.getChildAt(0).findViewById(R.id.v_state).getBackground();
        assertEquals(activity.getColor(R.color.step_done), mark.getColor());
        // The screen is still running before the last tick.
        assertFalse(activity.isFinishing());

        // At 4000 ms FinishActivity is started with this type in from_complete, and the screen
        // finishes.
        idle(800);
        Intent finish = shadowOf(activity).getNextStartedActivity();
        assertEquals(FinishActivity.class.getName(), finish.getComponent().getClassName());
        assertEquals(type, finish.getIntExtra("from_complete", 0));
        assertTrue(activity.isFinishing());
        // Two more seconds let the percentage count reach its final value.
        idle(2000);
        assertEquals("100%", text(activity, R.id.tv_speedup));
    }

    @Test
    public void signalBoostRunsToFinish() {
        runsToFinish(OverallFunActivity.SIGNAL_ENHANCE_TYPE, "信号增强", "内置天线调节");
    }

    @Test
    public void wifiGuardRunsToFinish() {
        runsToFinish(OverallFunActivity.WIFI_GUARDIAN_TYPE, "WiFi保镖", "WiFi密码安全");
    }

    @Test
    public void backClosesAndLeavingCancelsTheTimer() {
        ActivityController<OverallFunActivity> controller = open(OverallFunActivity.WIFI_GUARDIAN_TYPE);
        OverallFunActivity activity = controller.get();
        // The back button finishes the screen at once.
        activity.findViewById(R.id.im_back).performClick();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        // 5000 ms is past the 4000 ms at which FinishActivity would start. A null next activity
        // therefore shows that the timer stopped when the screen left.
        idle(5000);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void finishShowsWhichFunctionFinished() {
        // FinishActivity needs only the from_complete extra, so a bare intent is enough.
        Intent intent = new Intent().putExtra("from_complete", OverallFunActivity.SIGNAL_ENHANCE_TYPE);
        FinishActivity boost = Robolectric.buildActivity(FinishActivity.class, intent).setup().get();
        assertEquals(boost.getString(R.string.finish_signal_boost), text(boost, R.id.tv_finish));
        intent = new Intent().putExtra("from_complete", OverallFunActivity.WIFI_GUARDIAN_TYPE);
        FinishActivity guard = Robolectric.buildActivity(FinishActivity.class, intent).setup().get();
        assertEquals(guard.getString(R.string.finish_wifi_guard), text(guard, R.id.tv_finish));
    }

    @Test
    public void trafficCheckShowsTheFiguresThroughItsPresenter() {
        // Fixed shadow totals make the expected labels known. They are formatted with the same
        // Formatter, so the test holds in any locale.
        ShadowTrafficStats.setTotalRxBytes(5_000_000);
        ShadowTrafficStats.setTotalTxBytes(3_000);
        ActivityController<LljcActivity> controller = Robolectric.buildActivity(LljcActivity.class).setup();
        LljcActivity activity = controller.get();
        LljcPresenter presenter = activity.getMPresenter();
        // After setup the presenter is attached to the activity.
        assertSame(activity, presenter.getView());
        assertEquals(activity.getString(R.string.traffic_rx, Formatter.formatFileSize(activity, 5_000_000)), text(activity, R.id.tv_rx));
        assertEquals(activity.getString(R.string.traffic_tx, Formatter.formatFileSize(activity, 3_000)), text(activity, R.id.tv_tx));
        controller.pause().stop().destroy();
        // Destroying the activity detaches the presenter.
        assertNull(presenter.getView());
    }
}
