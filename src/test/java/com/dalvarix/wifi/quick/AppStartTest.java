/*
 * Robolectric checks of app start-up. The application starts with its context, settings store,
 * channel and WebView data folder set, the activity stack tracks MainActivity, and the launcher
 * shows the Wi-Fi fragment.
 */
package com.dalvarix.wifi.quick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dalvarix.wifi.quick.activity.MainActivity;
import com.dalvarix.wifi.quick.base.BaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.ActivityStackManager;
import unnamed.ChannelUtils;
import unnamed.FeatureConfig;
import unnamed.PrefsStore;
import unnamed.WifiFragment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void appStartsWithItsContextStoreAndWebViewFolder() {
        BaseApp app = (BaseApp) RuntimeEnvironment.getApplication();
        assertSame(app, BaseApp.Companion.getContext());
        // Round-trips the manifest channel through MMKV, so the expected value depends on the test
        // manifest's meta-data.
        PrefsStore.put("dst_chl", ChannelUtils.getChannel(app));
        assertEquals("baidu", PrefsStore.getString("dst_chl"));
        assertTrue(FeatureConfig.Companion.isEnabled());
        // The test JVM is not the app's process, so BaseApp took the secondary-process branch.
        assertNotNull(RecordingWebViewShadow.dataDirectorySuffix);
        assertNotEquals(app.PROCESSNAME, RecordingWebViewShadow.dataDirectorySuffix);
    }

    @Test
    public void activityStackFollowsTheActivitiesOnceTheSdkStarts() {
        BaseApp app = (BaseApp) RuntimeEnvironment.getApplication();
        // initSDK runs before the activity is built so that the stack sees its creation.
        app.initSDK();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(ActivityStackManager.getInstance().getActivities().contains(controller.get()));
        controller.pause().resume();
        // A second resume must not add the activity twice.
        assertEquals(1, ActivityStackManager.getInstance().getActivities().size());
        controller.pause().stop().destroy();
        // Destroying the activity takes it off the stack.
        assertFalse(ActivityStackManager.getInstance().getActivities().contains(controller.get()));
    }

    @Test
    public void launcherShowsWifiScreen() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        WifiFragment fragment = (WifiFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // commitNow in MainActivity.initView means the fragment already has a view once setup
        // returns.
        assertNotNull(fragment.getView());
        // The cached lookup finds the list view inside the fragment's layout.
        assertNotNull(fragment.findCachedView(R.id.rv_wifi_list2));
    }
}
