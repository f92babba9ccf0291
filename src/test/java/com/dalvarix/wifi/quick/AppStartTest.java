package com.dalvarix.wifi.quick;

import static org.junit.Assert.assertEquals;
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

import unnamed.WifiFragment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launcherShowsWifiScreen() {
        BaseApp app = (BaseApp) RuntimeEnvironment.getApplication();
        assertSame(app, BaseApp.Companion.getContext());
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        WifiFragment fragment = (WifiFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertNotNull(fragment.getView());
    }
}
