/*
 * Tests that start MainActivity under Robolectric, with the WifiFragment placed in fl_container,
 * and check what the fragment does with the shadowed Wi-Fi scan results, connection info, location
 * providers and permissions: row order and contents, which layouts are visible, and which intents
 * are started. setUp resets the process-wide WifiScanner, grants location, installs seven scan
 * results, connects to Home and stores a saved list holding Saved. Each test then calls launch(),
 * or start() where it needs the state before the delayed read, and changes one input. Views are
 * read through fragment.findCachedView and rows through the adapter's data.
 */
package unnamed;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvarix.wifi.quick.R;
import com.dalvarix.wifi.quick.activity.LljcActivity;
import com.dalvarix.wifi.quick.activity.MainActivity;
import com.dalvarix.wifi.quick.activity.OverallFunActivity;
import com.dalvarix.wifi.quick.wifimanage.WifiInfo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

/** The Wi-Fi screen as the launcher shows it, with Robolectric's Wi-Fi, location and permissions as input. */
@RunWith(RobolectricTestRunner.class)
public class WifiScreenTest {
    private Application app;
    private WifiManager wifi;
    /**
     * Every start() reassigns activity and fragment, so after a second launch in the same test
     * they point at the new screen.
     */
    private MainActivity activity;
    private WifiFragment fragment;

    @Before
    public void setUp() throws Exception {
        // WifiScanner is process-wide and outlives each test's application: start it afresh.
        Field manager = WifiScanner.class.getDeclaredField("wifiManager");
        // Passing null as the target of set works only because wifiManager is static; if the field
        // is renamed, getDeclaredField throws NoSuchFieldException and every test fails in setup.
        manager.setAccessible(true);
        manager.set(null, null);
        // The cached list is cleared as well, so no rows from an earlier test remain in the
        // singleton.
        WifiScanner.INSTANCE.getWifiInfos().clear();
        app = RuntimeEnvironment.getApplication();
        wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Both location permissions start granted; the permission test revokes them itself before
        // launching.
        shadowOf(app).grantPermissions(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION);
        // From these results the tests expect Home, Saved, Cafe, Old, Lab: the empty SSID is
        // dropped, the second Home (-90) adds no row, connected Home leads, saved Saved follows,
        // and Cafe, Old and Lab keep their scan order.
        shadowOf(wifi).setScanResults(Arrays.asList(
                scan("Home", "[WPA2-PSK-CCMP][ESS]", -40),
                scan("", "[ESS]", -30),
                scan("Cafe", "[ESS]", -60),
                scan("Home", "[ESS]", -90),
                scan("Old", "[WPA-PSK][WEP]", -70),
                scan("Lab", "[WEP]", -80),
                scan("Saved", "[WPA2-PSK-CCMP]", -50)));
        // COMPLETED counts as connected; tests that switch to ASSOCIATING expect the disconnected
        // layout instead.
        connect("Home", SupplicantState.COMPLETED);
        // The saved list is a JSON array of SSID strings.
        PrefsStore.putString(WifiFragment.KEY_CONNECT_SSID, "[\"Saved\"]");
    }

    private static ScanResult scan(String ssid, String capabilities, int level) {
        // The BSSID comes from the negated level, so -40 gives 00:00:00:00:00:40, and two results
        // with the same level would share a BSSID.
        return ShadowScanResult.newInstance(ssid, "00:00:00:00:00:" + (level * -1), capabilities, level, 2412);
    }

    private void connect(String ssid, SupplicantState state) {
        android.net.wifi.WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setSupplicantState(state);
        shadowOf(wifi).setConnectionInfo(info);
    }

    private void start() {
        activity = Robolectric.setupActivity(MainActivity.class);
        // The cast fails if fl_container holds any fragment other than WifiFragment.
        fragment = (WifiFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    /** Starts the screen and lets the delayed network read run. */
    private void launch() {
        start();
        // Idling for DELAY_MILLIS runs the fragment's delayed network read; start() alone leaves
        // it pending.
        idle(WifiFragment.DELAY_MILLIS);
    }

    private static void idle(long millis) {
        // idleFor moves the paused main looper's clock ahead and runs every task that falls due
        // within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private View view(int id) {
        return fragment.findCachedView(id);
    }

    private boolean shown(int id) {
        return view(id).getVisibility() == View.VISIBLE;
    }

    private List<String> rowSsids() {
        List<String> ssids = new ArrayList<>();
        for (WifiInfo info : fragment.wifiListAdapter.getData()) {
            ssids.add(info.getSsid());
        }
        return ssids;
    }

    private Intent nextStarted() {
        // Each call consumes one started intent and returns null once none are left, so the
        // getAction calls that follow would throw if nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void scanResultsBecomeRows() {
        launch();
        assertEquals(Arrays.asList("Home", "Saved", "Cafe", "Old", "Lab"), rowSsids());
        List<WifiInfo> rows = fragment.wifiListAdapter.getData();
        WifiInfo home = rows.get(0);
        assertTrue(home.isConnected());
        // This BSSID shows that the -40 Home result is kept over the -90 duplicate.
        assertEquals("00:00:00:00:00:40", home.getBssid());
        assertEquals("WPA/WPA2", home.getTag());
        assertEquals("需要密码的WIFI", home.getLockDesc());
        // In this test the -40 dBm result ends up as level 4.
        assertEquals(4, home.getLevel());
        assertEquals("开放WIFI", rows.get(2).getTag());
        assertEquals("无需密码的WIFI", rows.get(2).getLockDesc());
        assertFalse(rows.get(2).isConnected());
        // Old advertises both WPA and WEP and is tagged WPA/WPA2, so WPA wins over WEP.
        assertEquals("WPA/WPA2", rows.get(3).getTag());
        assertEquals("WEP", rows.get(4).getTag());
        assertEquals("Home", CurrentSsidStore.getInstance().getSsid());

        RecyclerView list = (RecyclerView) view(R.id.rv_wifi_list2);
        // Row 1 is Saved; its bound text views and progress bar must match the model, with
        // progress equal to the level.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Saved", ((TextView) row.findViewById(R.id.tv_ssid)).getText().toString());
        assertEquals("需要密码的WIFI", ((TextView) row.findViewById(R.id.tv_lock)).getText().toString());
        assertEquals(rows.get(1).getLevel(), ((ProgressBar) row.findViewById(R.id.pb_level)).getProgress());
    }

    @Test
    public void connectedRowMovesToTheTop() {
        // Home comes after Cafe in the scan and is weaker (-70 against -60), yet it must come
        // first because it is the connected network.
        shadowOf(wifi).setScanResults(Arrays.asList(scan("Cafe", "[ESS]", -60), scan("Home", "[WPA2-PSK]", -70)));
        launch();
        assertEquals(Arrays.asList("Home", "Cafe"), rowSsids());
        assertTrue(fragment.wifiListAdapter.getData().get(0).isConnected());
    }

    @Test
    public void emptyScanShowsTheEmptyLayout() {
        shadowOf(wifi).setScanResults(new ArrayList<>());
        launch();
        assertTrue(shown(R.id.ll_list_empty));
        assertFalse(shown(R.id.ll_list_2));
    }

    @Test
    public void wifiStateChoosesTheLayout() {
        launch();
        assertTrue(shown(R.id.rl_wifi_connected));
        assertFalse(shown(R.id.rl_wifi_disconnect));
        assertTrue(((TextView) view(R.id.tv_wifi_name)).getText().toString().contains("Home"));

        // The second launch creates a new activity that reads the ASSOCIATING state.
        connect("Home", SupplicantState.ASSOCIATING);
        launch();
        assertTrue(shown(R.id.rl_wifi_disconnect));
        assertFalse(shown(R.id.rl_wifi_connected));
        for (WifiInfo row : fragment.wifiListAdapter.getData()) {
            assertFalse(row.isConnected());
        }

        // The third launch runs with Wi-Fi disabled and must show the no-Wi-Fi layouts in place of
        // the list.
        wifi.setWifiEnabled(false);
        launch();
        assertTrue(shown(R.id.rl_no_wifi));
        assertTrue(shown(R.id.ll_wifi_no_open));
        assertFalse(shown(R.id.ll_wifi_list));
    }

    @Test
    public void missingPermissionAsksAndRescansWhenAnswered() {
        shadowOf(app).denyPermissions(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION);
        launch();
        assertTrue(shown(R.id.ll_wifi_no_loca));
        assertFalse(shown(R.id.ll_wifi_list));
        // With location denied, no rows are loaded.
        assertTrue(fragment.wifiListAdapter.getData().isEmpty());

        view(R.id.tv_wifi_loca).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Arrays.asList(LocationHelper.getLocationPermissions()), Arrays.asList(request.requestedPermissions));
        // The grant comes before the callback, so a permission check made in the callback sees
        // both permissions granted.
        shadowOf(app).grantPermissions(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // idle(0) runs only the tasks already due, and the expected order puts Saved before Home,
        // so Home is not moved to the top as the connected row at this point.
        idle(0);
        assertEquals(Arrays.asList("Saved", "Home", "Cafe", "Old", "Lab"), rowSsids());
    }

    @Test
    public void locationServiceOffShowsThePromptThatOpensLocationSettings() {
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // Both providers are switched off, so the location service counts as off even though the
        // permissions stay granted.
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        // start() is used because the prompt is checked before the delayed read.
        start();
        assertTrue(shown(R.id.ll_wifi_no_loca));
        view(R.id.tv_wifi_loca).performClick();
        // With permissions granted but location off, the same button opens location settings and
        // requests no permission.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextStarted().getAction());
    }

    @Test
    public void pullToRefreshRescansAndEnds() {
        launch();
        // The new results are installed after the first load, so the refresh must scan again.
        shadowOf(wifi).setScanResults(Arrays.asList(scan("New", "[ESS]", -50)));
        SmartRefreshLayout refresh = (SmartRefreshLayout) view(R.id.refreshLayout);
        // With autoRefresh(0) the refresh starts at once; 3000 ms of idling lets both the scan and
        // the end of the refresh run, leaving the state at None.
        refresh.autoRefresh(0);
        idle(3000);
        assertEquals(Arrays.asList("New"), rowSsids());
        assertEquals(RefreshState.None, refresh.getState());
    }

    @Test
    public void connectionChangesKeepTheSavedList() {
        launch();
        Intent connected = new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        app.sendBroadcast(connected);
        // The broadcast is sent twice so that a repeated connect can be shown to add Home to the
        // saved list only once.
        app.sendBroadcast(connected);
        idle(WifiFragment.DELAY_MILLIS);
        assertEquals("[\"Saved\",\"Home\"]", PrefsStore.getString(WifiFragment.KEY_CONNECT_SSID));
        // Home is in the saved list but is still placed first because it is connected.
        assertEquals(Arrays.asList("Home", "Saved", "Cafe", "Old", "Lab"), rowSsids());

        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.DISCONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.DISCONNECTED)));
        // The disconnect removes Home from the saved list, and Home falls back behind Saved.
        idle(WifiFragment.DELAY_MILLIS);
        assertEquals("[\"Saved\"]", PrefsStore.getString(WifiFragment.KEY_CONNECT_SSID));
        assertEquals(Arrays.asList("Saved", "Home", "Cafe", "Old", "Lab"), rowSsids());
    }

    @Test
    public void unreadableSavedListCountsAsEmpty() {
        // The stored value is not a JSON array, so the saved list counts as empty and Saved falls
        // back to its scan position at the end.
        PrefsStore.putString(WifiFragment.KEY_CONNECT_SSID, "not a list");
        launch();
        assertEquals(Arrays.asList("Home", "Cafe", "Old", "Lab", "Saved"), rowSsids());
    }

    @Test
    public void rowAndConnectNowOpenWifiSettings() {
        // ASSOCIATING shows the disconnected layout, where tv_now_connect is found.
        connect("Home", SupplicantState.ASSOCIATING);
        launch();
        ((RecyclerView) view(R.id.rv_wifi_list2)).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, nextStarted().getAction());
        view(R.id.tv_now_connect).performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, nextStarted().getAction());
    }

    @Test
    public void openWifiButtonsTurnWifiOnAndRescan() {
        wifi.setWifiEnabled(false);
        launch();
        assertTrue(fragment.wifiListAdapter.getData().isEmpty());
        // One click turns Wi-Fi on and also opens Wi-Fi settings; after the delayed read the list
        // and the connected layout come back.
        view(R.id.tv_wifi_open2).performClick();
        assertTrue(wifi.isWifiEnabled());
        assertEquals(Settings.ACTION_WIFI_SETTINGS, nextStarted().getAction());
        idle(WifiFragment.DELAY_MILLIS);
        assertEquals(Arrays.asList("Home", "Saved", "Cafe", "Old", "Lab"), rowSsids());
        assertTrue(shown(R.id.rl_wifi_connected));
        view(R.id.tv_wifi_open).performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, nextStarted().getAction());
    }

    @Test
    public void filingLinkIsUnderlinedAndOpensTheBrowser() {
        launch();
        TextView link = (TextView) view(R.id.ll_wf_beian);
        // The link must carry the underline bit in its paint flags.
        assertTrue((link.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        link.performClick();
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://beian.miit.gov.cn/#/Integrated/recordQuery", browser.getDataString());
    }

    @Test
    public void featureButtonsOpenTheirScreens() {
        launch();
        view(R.id.iv_wfbb).performClick();
        Intent guard = nextStarted();
        assertEquals(OverallFunActivity.class.getName(), guard.getComponent().getClassName());
        // The default of 0 makes the assertion fail if the fun_type extra is missing.
        assertEquals(OverallFunActivity.WIFI_GUARDIAN_TYPE, guard.getIntExtra("fun_type", 0));
        view(R.id.iv_xhzq).performClick();
        assertEquals(OverallFunActivity.SIGNAL_ENHANCE_TYPE, nextStarted().getIntExtra("fun_type", 0));
        view(R.id.iv_lljc).performClick();
        assertEquals(LljcActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void loadingDialogShowsWhileScanningAndIsDismissed() {
        launch();
        LoadingDialog dialog = (LoadingDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(ShadowDialog.getShownDialogs().contains(dialog));
        // The dialog was shown during the scan and must be dismissed once the scan is done.
        assertFalse(dialog.isShowing());
    }
}
