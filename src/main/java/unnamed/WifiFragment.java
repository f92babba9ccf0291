/*
 * Shows the device's Wi-Fi state and the nearby networks in a fragment, driven by callbacks from
 * WifiScanner. initViews wires the top bar, the list adapter, the click targets and
 * pull-to-refresh, then starts a scan with wifiEventListener. That listener routes scan results to
 * showWifiList, Wi-Fi on/off changes to onWifiEnabledChanged, and location problems to
 * showLocationDisabled. onConnectionChanged keeps a JSON list of SSIDs in PrefsStore, which
 * showWifiList uses to order the rows, and then schedules a rescan. The shared wifiEnabled and
 * scanPending flags decide which panels (connected, disconnected, no Wi-Fi, no location, list) end
 * up visible after each update.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dalvarix.wifi.quick.R;
import com.dalvarix.wifi.quick.activity.LljcActivity;
import com.dalvarix.wifi.quick.activity.OverallFunActivity;
import com.dalvarix.wifi.quick.wifimanage.WiFiSwitchPresenter;
import com.dalvarix.wifi.quick.wifimanage.WifiInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.internals.AnkoInternals;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Receives status strings through WifiConnectionListener; every view lookup goes through
 * findCachedView, so methods that touch views only work once the fragment's view exists.
 */
public final class WifiFragment extends BaseFragment implements WifiConnectionListener {

    /**
     * Half-second delay used twice: before rescanning after a connection change, and before
     * reading the current network after Wi-Fi turns on.
     */
    public static final long DELAY_MILLIS = 500L;
    public static final String TAG = "WifiFragmentJS";
    public static final String KEY_CONNECT_SSID = "connect_ssid";
    /**
     * Fallback value stored by updateCurrentSsid when no listed network is connected, or the
     * connected one has a null SSID.
     */
    public static final String UNKNOWN_LABEL = "未知";

    @NotNull
    public static final Companion COMPANION = new Companion(null);

    public WifiListAdapter wifiListAdapter;
    public LoadingDialog loadingDialog;
    /**
     * Maps Integer view ids to found views; it is created lazily by findCachedView and emptied in
     * onDestroyView.
     */
    public HashMap viewCache;
    /**
     * Last on/off value reported by the scanner; applyNetworkInfo returns without changing any
     * panel while this is false.
     */
    public boolean wifiEnabled;
    /**
     * Starts true, is set true before every rescan, and is set false only by showLocationDisabled;
     * when applyNetworkInfo sees false, it shows the location prompt after the connected or
     * disconnected panel.
     */
    public boolean scanPending = true;
    /**
     * Shared Gson used to read and write the saved SSID list as JSON.
     */
    public final Gson gson = new Gson();
    /**
     * Bound to the main looper so the delayed runnables below touch views on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPostResume() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after the view is destroyed keeps findCachedView from returning views of the
        // old hierarchy when the view is recreated.
        clearViewCache();
    }

    @Override
    public int getLayoutId() {
        return R.layout.js_fragment_wifi;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void initViews() {
        // The adapter must be built before initRecyclerView attaches it; the listener is
        // registered last so its callbacks find the adapter and views already set up.
        initTopBar();
        initWifiAdapter();
        initRecyclerView();
        initClickListeners();
        initRefreshLayout();
        registerWifiListener();
    }

    @Override
    public void onConnectionChanged(@NotNull String status, @NotNull String ssid) {
        Log.d(TAG, "WiFi连接状态变化: " + status + ", SSID: " + ssid);
        // Selects on the status string's hashCode, and each case confirms with equals; any other
        // status, or a colliding one, changes no stored SSID.
        switch (status.hashCode()) {
            case -2087582999:
                if (status.equals("CONNECTED")) {
                    addConnectedSsid(ssid);
                    break;
                }
                break;
            case 935892539:
                if (status.equals("DISCONNECTED")) {
                    removeConnectedSsid(ssid);
                    break;
                }
                break;
        }
        // Runs for every status, recognised or not: after the delay it marks a scan pending and
        // starts a new scan.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                WifiFragment.setScanPending(WifiFragment.this, true);
                WifiFragment.triggerWifiScan(WifiFragment.this);
            }
        }, DELAY_MILLIS);
    }

    /**
     * These static methods forward to private instance methods or fields; the anonymous listeners
     * and callbacks in this class call them with the fragment.
     */
    public static final void handleDialogDismiss(WifiFragment fragment, boolean hide) {
        fragment.dismissLoadingDialog(hide);
    }

    public static final void handleLocationDisabled(WifiFragment fragment) {
        fragment.showLocationDisabled();
    }

    public static final void handleWifiList(WifiFragment fragment, List list) {
        fragment.showWifiList(list);
    }

    public static final void handleWifiEnabled(WifiFragment fragment, boolean enabled) {
        fragment.onWifiEnabledChanged(enabled);
    }

    public static final boolean isScanPending(WifiFragment fragment) {
        return fragment.scanPending;
    }

    public static final void openWifiSettings(WifiFragment fragment) {
        fragment.launchWifiSettings();
    }

    public static final void handleNetworkInfo(WifiFragment fragment, NetworkInfo info) {
        fragment.applyNetworkInfo(info);
    }

    public static final void setScanPending(WifiFragment fragment, boolean pending) {
        fragment.scanPending = pending;
    }

    public static final void showLoadingDialogIfNeededStatic(WifiFragment fragment) {
        fragment.showLoadingDialogIfNeeded();
    }

    public static final void updateConnectedState(WifiFragment fragment, NetworkInfo info) {
        fragment.updateConnectedFlags(info);
    }

    public static final void openWifiSwitch(WifiFragment fragment) {
        fragment.showWifiSwitchPresenter();
    }

    public static final void triggerWifiScan(WifiFragment fragment) {
        fragment.startWifiScan();
    }

    @Override
    public void clearViewCache() {
        // The map exists only after the first findCachedView call, hence the null check.
        HashMap cache = viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public View findCachedView(int viewId) {
        // The first call for an id searches the fragment's view and stores the result; later calls
        // return the stored view. A stored null reads back as null, so that id is searched again.
        View view;
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        view = (View) viewCache.get(Integer.valueOf(viewId));
        if (view == null) {
            View view2 = getView();
            // Before the view is created, or after it is destroyed, the lookup returns null and
            // caches nothing.
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(viewId);
            viewCache.put(Integer.valueOf(viewId), view);
        }
        return view;
    }

    private void initTopBar() {
        TopBarHelper barHelper = TopBarHelper.INSTANCE;
        androidx.fragment.app.FragmentActivity activity = requireActivity();
        barHelper.fitStatusBar(
                activity,
                (LinearLayout) findCachedView(R.id.rl_main_top)
        );
    }

    private void initWifiAdapter() {
        wifiListAdapter = new WifiListAdapter();
    }

    private void initRecyclerView() {
        androidx.recyclerview.widget.LinearLayoutManager layoutManager =
                new androidx.recyclerview.widget.LinearLayoutManager(requireContext());
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.rv_wifi_list2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(wifiListAdapter);
        WifiListAdapter adapter = wifiListAdapter;
        if (adapter != null) {
            // Every row tap opens the system Wi-Fi settings; neither the tapped position nor its
            // network is used.
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public final void onItemClick(@NotNull BaseQuickAdapter<?, ?> quickAdapter,
                                    @NotNull View view, int position) {
                    WifiFragment.openWifiSettings(WifiFragment.this);
                }
            });
        }
    }

    private void initClickListeners() {
        TextView beian = (TextView) findCachedView(R.id.ll_wf_beian);
        TextPaint paint = beian.getPaint();
        // Underline the filing link text
        paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
        ClickHelper clickHelper = ClickHelper.INSTANCE;
        clickHelper.setOnClick(beian, new ClickHelper.Callback() {
            @Override
            public void onClick() {
                // Opens the filing-record query page through BrowserLauncher with a title for the
                // page.
                BrowserLauncher.INSTANCE.open(
                        WifiFragment.this.requireContext(),
                        "https://beian.miit.gov.cn/#/Integrated/recordQuery",
                        "备案",
                        1
                );
            }
        });
        ClickHelper clickHelper2 = ClickHelper.INSTANCE;
        TextView tvNowConnect = (TextView) findCachedView(R.id.tv_now_connect);
        clickHelper2.setOnClick(tvNowConnect, new ClickHelper.Callback() {
            @Override
            public void onClick() {
                WifiFragment.openWifiSettings(WifiFragment.this);
            }
        });
        ClickHelper clickHelper3 = ClickHelper.INSTANCE;
        ImageView ivWfbb = (ImageView) findCachedView(R.id.iv_wfbb);
        clickHelper3.setOnClick(ivWfbb, new ClickHelper.Callback() {
            @Override
            public void onClick() {
                Fragment fragment = WifiFragment.this;
                // The fun_type extra tells OverallFunActivity which function to open; the
                // signal-enhance button below sends a different type to the same activity.
                Pair[] extras = {new Pair<>("fun_type", OverallFunActivity.WIFI_GUARDIAN_TYPE)};
                androidx.fragment.app.FragmentActivity activity = fragment.requireActivity();
                AnkoInternals.internalStartActivity(activity, OverallFunActivity.class, extras);
            }
        });
        ClickHelper clickHelper4 = ClickHelper.INSTANCE;
        ImageView ivLljc = (ImageView) findCachedView(R.id.iv_lljc);
        clickHelper4.setOnClick(ivLljc, new ClickHelper.Callback() {
            @Override
            public void onClick() {
                Fragment fragment = WifiFragment.this;
                // This screen is started with no extras.
                Pair[] extras = new Pair[0];
                androidx.fragment.app.FragmentActivity activity = fragment.requireActivity();
                AnkoInternals.internalStartActivity(activity, LljcActivity.class, extras);
            }
        });
        ClickHelper clickHelper5 = ClickHelper.INSTANCE;
        ImageView ivXhzq = (ImageView) findCachedView(R.id.iv_xhzq);
        clickHelper5.setOnClick(ivXhzq, new ClickHelper.Callback() {
            @Override
            public void onClick() {
                Fragment fragment = WifiFragment.this;
                Pair[] extras = {new Pair<>("fun_type", OverallFunActivity.SIGNAL_ENHANCE_TYPE)};
                androidx.fragment.app.FragmentActivity activity = fragment.requireActivity();
                AnkoInternals.internalStartActivity(activity, OverallFunActivity.class, extras);
            }
        });
        ClickHelper clickHelper6 = ClickHelper.INSTANCE;
        TextView tvWifiOpen = (TextView) findCachedView(R.id.tv_wifi_open);
        clickHelper6.setOnClick(tvWifiOpen, new ClickHelper.Callback() {
            @Override
            public void onClick() {
                // Builds a WiFiSwitchPresenter, whose callback rescans, and also opens the system
                // Wi-Fi settings; the second button below does the same.
                WifiFragment.openWifiSwitch(WifiFragment.this);
                WifiFragment.openWifiSettings(WifiFragment.this);
            }
        });
        ClickHelper clickHelper7 = ClickHelper.INSTANCE;
        TextView tvWifiOpen2 = (TextView) findCachedView(R.id.tv_wifi_open2);
        clickHelper7.setOnClick(tvWifiOpen2, new ClickHelper.Callback() {
            @Override
            public void onClick() {
                WifiFragment.openWifiSwitch(WifiFragment.this);
                WifiFragment.openWifiSettings(WifiFragment.this);
            }
        });
    }

    /**
     * Only the onRefresh callback acts: it marks a scan pending, rescans, and then calls
     * finishRefresh on the layout it was given.
     */
    private void initRefreshLayout() {
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) findCachedView(R.id.refreshLayout);
        // Skips wiring when the layout has no refresh view.
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(@NotNull RefreshLayout layout) {
                }

                @Override
                public void onRefresh(@NotNull RefreshLayout layout) {
                    WifiFragment.setScanPending(WifiFragment.this, true);
                    WifiFragment.triggerWifiScan(WifiFragment.this);
                    layout.finishRefresh();
                }
            });
        }
    }

    public static final void requestLocationAccess(WifiFragment fragment) {
        fragment.requestLocationPermission();
    }

    @SuppressLint({"CheckResult"})
    private void requestLocationPermission() {
        // LocationHelper takes a Kotlin Function0, so the callback extends Lambda with no
        // arguments and returns Unit from invoke.
        androidx.fragment.app.FragmentActivity activity = requireActivity();
        // Rescans once the permission request has completed
        final class RescanCallback extends Lambda implements Function0 {
            public RescanCallback() {
                super(0);
            }

            public final void rescan() {
                WifiFragment.setScanPending(WifiFragment.this, true);
                WifiFragment.triggerWifiScan(WifiFragment.this);
            }

            @Override
            public Object invoke() {
                rescan();
                return Unit.INSTANCE;
            }
        }
        LocationHelper.requestPermissions(activity,
                LocationHelper.getLocationPermissions(),
                3,
                new RescanCallback());
    }

    private void registerWifiListener() {
        WifiScanner wifiScanner = WifiScanner.INSTANCE;
        androidx.fragment.app.FragmentActivity activity = requireActivity();
        // Uses requireActivity, which throws if the fragment is detached; startWifiScan passes
        // getContext instead.
        wifiScanner.startScan(activity, wifiEventListener);
    }

    private void showListLayout() {
        // The list container and the empty placeholder are shown alternately; showEmptyList does
        // the reverse.
        LinearLayout listLayout = (LinearLayout) findCachedView(R.id.ll_list_2);
        if (listLayout != null) {
            listLayout.setVisibility(View.VISIBLE);
        }
        LinearLayout emptyLayout = (LinearLayout) findCachedView(R.id.ll_list_empty);
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    private void showEmptyList() {
        LinearLayout listLayout = (LinearLayout) findCachedView(R.id.ll_list_2);
        if (listLayout != null) {
            listLayout.setVisibility(View.GONE);
        }
        LinearLayout emptyLayout = (LinearLayout) findCachedView(R.id.ll_list_empty);
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When on, the network is read after a delay; when off, the no-Wi-Fi panel is shown at once.
     */
    private void onWifiEnabledChanged(boolean enabled) {
        wifiEnabled = enabled;
        if (enabled) {
            scheduleWifiRefresh();
        } else {
            showNoWifiState();
        }
    }

    private void scheduleWifiRefresh() {
        mainHandler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                // Reads the current network once the delay has passed. handleNetworkInfo then
                // picks the panels, and updateConnectedState marks the matching adapter row.
                NetworkInfo info = WiFiInfoProvider.Companion.getCurrentNetwork();
                WifiFragment.handleNetworkInfo(WifiFragment.this, info);
                WifiFragment.updateConnectedState(WifiFragment.this, info);
            }
        }, DELAY_MILLIS);
    }

    /**
     * Reached from applyNetworkInfo when scanPending is false. Unlike showLocationDisabled it does
     * no null checks, and its button requests the permission directly rather than first checking
     * the location service.
     */
    private void showLocationPermissionNeeded() {
        LinearLayout noOpenLayout = (LinearLayout) findCachedView(R.id.ll_wifi_no_open);
        noOpenLayout.setVisibility(View.GONE);
        LinearLayout listLayout = (LinearLayout) findCachedView(R.id.ll_wifi_list);
        listLayout.setVisibility(View.GONE);
        LinearLayout noLocaLayout = (LinearLayout) findCachedView(R.id.ll_wifi_no_loca);
        noLocaLayout.setVisibility(View.VISIBLE);
        TextView permissionButton = (TextView) findCachedView(R.id.tv_wifi_loca);
        if (permissionButton != null) {
            permissionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    WifiFragment.requestLocationAccess(WifiFragment.this);
                }
            });
        }
    }

    private void showLocationDisabled() {
        // The flag is cleared before the view check, so a later applyNetworkInfo still shows the
        // location prompt even if the view was missing here.
        scanPending = false;
        if (findCachedView(R.id.ll_wifi_list) == null) {
            return;
        }
        LinearLayout noOpenLayout = (LinearLayout) findCachedView(R.id.ll_wifi_no_open);
        if (noOpenLayout != null) {
            noOpenLayout.setVisibility(View.GONE);
        }
        LinearLayout listLayout = (LinearLayout) findCachedView(R.id.ll_wifi_list);
        if (listLayout != null) {
            listLayout.setVisibility(View.GONE);
        }
        LinearLayout noLocaLayout = (LinearLayout) findCachedView(R.id.ll_wifi_no_loca);
        if (noLocaLayout != null) {
            noLocaLayout.setVisibility(View.VISIBLE);
        }
        TextView openSettings = (TextView) findCachedView(R.id.tv_wifi_loca);
        if (openSettings != null) {
            // This listener checks the location service first and requests the permission only
            // from that check's callback.
            openSettings.setOnClickListener(new WifiFragment.LocationClickListener(this));
        }
    }

    private void showWifiList(List<WifiInfo> wifiList) {
        // A null or empty result shows the placeholder and leaves the adapter's previous data in
        // place.
        if (wifiList == null || wifiList.isEmpty()) {
            showEmptyList();
            return;
        }
        showListLayout();
        // Example: scan [A, B, C] with saved list [C] gives first [C] and second [A, B], so the
        // adapter receives [C, A, B].
        Pair<List<WifiInfo>, List<WifiInfo>> pair = splitByConnected(wifiList);
        List<WifiInfo> connectedList = pair.getFirst();
        // The rows whose SSID is in the saved list come first, then the others.
        connectedList.addAll(pair.getSecond());
        updateAdapterList(connectedList);
        // The title and the stored current SSID are taken from the scan's own order; each picks
        // the first entry flagged as connected.
        updateTitleSsid(wifiList);
        updateCurrentSsid(wifiList);
    }

    private void applyNetworkInfo(NetworkInfo networkInfo) {
        // Returns when the view is not there; networkInfo is dereferenced below, so it must be
        // non-null.
        if (findCachedView(R.id.rl_no_wifi) == null) {
            return;
        }
        if (!wifiEnabled) {
            return;
        }
        if (networkInfo.isConnected()) {
            showConnectedState(networkInfo);
        } else {
            showDisconnectedState();
        }
        // A false flag means location was reported off or missing, so the location prompt replaces
        // the list that was just shown.
        if (!scanPending) {
            showLocationPermissionNeeded();
        }
    }

    private void showConnectedState(NetworkInfo networkInfo) {
        LinearLayout noWifiLayout = (LinearLayout) findCachedView(R.id.rl_no_wifi);
        noWifiLayout.setVisibility(View.GONE);
        LinearLayout noOpenLayout = (LinearLayout) findCachedView(R.id.ll_wifi_no_open);
        noOpenLayout.setVisibility(View.GONE);
        LinearLayout noLocaLayout = (LinearLayout) findCachedView(R.id.ll_wifi_no_loca);
        noLocaLayout.setVisibility(View.GONE);
        LinearLayout disconnectLayout = (LinearLayout) findCachedView(R.id.rl_wifi_disconnect);
        disconnectLayout.setVisibility(View.GONE);
        LinearLayout listLayout = (LinearLayout) findCachedView(R.id.ll_wifi_list);
        listLayout.setVisibility(View.VISIBLE);
        LinearLayout connectedLayout = (LinearLayout) findCachedView(R.id.rl_wifi_connected);
        connectedLayout.setVisibility(View.VISIBLE);
        // The literal placeholder SSID leaves the previous name on screen.
        if (!"unknown ssid".equals(networkInfo.getSsid())) {
            TextView wifiName = (TextView) findCachedView(R.id.tv_wifi_name);
            if (wifiName != null) {
                wifiName.setText(networkInfo.getSsid());
            }
        }
    }

    private void showDisconnectedState() {
        LinearLayout noWifiLayout = (LinearLayout) findCachedView(R.id.rl_no_wifi);
        noWifiLayout.setVisibility(View.GONE);
        LinearLayout connectedLayout = (LinearLayout) findCachedView(R.id.rl_wifi_connected);
        connectedLayout.setVisibility(View.GONE);
        LinearLayout noOpenLayout = (LinearLayout) findCachedView(R.id.ll_wifi_no_open);
        noOpenLayout.setVisibility(View.GONE);
        LinearLayout noLocaLayout = (LinearLayout) findCachedView(R.id.ll_wifi_no_loca);
        noLocaLayout.setVisibility(View.GONE);
        LinearLayout listLayout = (LinearLayout) findCachedView(R.id.ll_wifi_list);
        listLayout.setVisibility(View.VISIBLE);
        LinearLayout disconnectLayout = (LinearLayout) findCachedView(R.id.rl_wifi_disconnect);
        disconnectLayout.setVisibility(View.VISIBLE);
    }

    private void showNoWifiState() {
        if (findCachedView(R.id.rl_wifi_connected) == null) {
            return;
        }
        LinearLayout connectedLayout = (LinearLayout) findCachedView(R.id.rl_wifi_connected);
        connectedLayout.setVisibility(View.GONE);
        LinearLayout disconnectLayout = (LinearLayout) findCachedView(R.id.rl_wifi_disconnect);
        disconnectLayout.setVisibility(View.GONE);
        LinearLayout listLayout = (LinearLayout) findCachedView(R.id.ll_wifi_list);
        listLayout.setVisibility(View.GONE);
        LinearLayout noWifiLayout = (LinearLayout) findCachedView(R.id.rl_no_wifi);
        noWifiLayout.setVisibility(View.VISIBLE);
        LinearLayout noOpenLayout = (LinearLayout) findCachedView(R.id.ll_wifi_no_open);
        noOpenLayout.setVisibility(View.VISIBLE);
        LinearLayout noLocaLayout = (LinearLayout) findCachedView(R.id.ll_wifi_no_loca);
        noLocaLayout.setVisibility(View.GONE);
    }

    /**
     * The dialog is created once and reused; it is shown only when not already showing, so
     * repeated onShowLoading calls do not stack dialogs.
     */
    private void showLoadingDialogIfNeeded() {
        if (loadingDialog == null) {
            androidx.fragment.app.FragmentActivity activity = requireActivity();
            loadingDialog = new LoadingDialog(activity, R.style.Dialog3);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    private void dismissLoadingDialog(boolean hide) {
        // A false argument leaves the dialog as it is.
        if (hide) {
            Dialog dialog = loadingDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    private void launchWifiSettings() {
        // Opens the system Wi-Fi settings screen through its standard intent action.
        startActivity(new Intent("android.settings.WIFI_SETTINGS"));
    }

    private void showWifiSwitchPresenter() {
        // The presenter is built and not kept; when it reports a switch, the fragment rescans.
        new WiFiSwitchPresenter(getContext(), new WifiSwitchCallback() {
            @Override
            public void onSwitched() {
                WifiFragment.triggerWifiScan(WifiFragment.this);
            }
        });
    }

    private void updateAdapterList(List<WifiInfo> wifiList) {
        WifiListAdapter adapter = wifiListAdapter;
        if (adapter != null) {
            // setNewInstance replaces the adapter's data with this list, and the notify call then
            // redraws every row.
            adapter.setNewInstance(wifiList);
            adapter.notifyDataSetChanged();
        }
    }

    private void addConnectedSsid(String ssid) {
        // Read-modify-write of the stored JSON; an SSID already present is not added again, and
        // nothing is written in that case.
        List<String> storedList = loadConnectedSsids();
        if (!storedList.contains(ssid)) {
            storedList.add(ssid);
            PrefsStore.putString(KEY_CONNECT_SSID, gson.toJson(storedList));
        }
    }

    private void removeConnectedSsid(String ssid) {
        List<String> storedList = loadConnectedSsids();
        if (storedList.contains(ssid)) {
            // remove(Object) drops the first matching entry; the list is rewritten only when the
            // SSID was present.
            storedList.remove(ssid);
            PrefsStore.putString(KEY_CONNECT_SSID, gson.toJson(storedList));
        }
    }

    /**
     * The first entry flagged as connected wins; with none, or with a null SSID, the fallback
     * label is stored.
     */
    private void updateCurrentSsid(List<WifiInfo> wifiList) {
        String ssid = UNKNOWN_LABEL;
        Iterator<WifiInfo> iterator = wifiList.iterator();
        WifiInfo connectedInfo = null;
        while (iterator.hasNext()) {
            WifiInfo candidate = iterator.next();
            if (candidate.isConnected()) {
                connectedInfo = candidate;
                break;
            }
        }
        WifiInfo connected = connectedInfo;
        if (connected != null && connected.getSsid() != null) {
            ssid = connected.getSsid();
        }
        CurrentSsidStore.getInstance().setSsid(ssid);
    }

    private void updateTitleSsid(List<WifiInfo> wifiList) {
        // setText(null) leaves the title empty when no entry is flagged as connected.
        TextView titleView = (TextView) findCachedView(R.id.tv_wifi_name);
        if (titleView != null) {
            WifiInfo firstConnected = null;
            Iterator<WifiInfo> iterator = wifiList.iterator();
            while (iterator.hasNext()) {
                WifiInfo item = iterator.next();
                if (item.isConnected()) {
                    firstConnected = item;
                    break;
                }
            }
            WifiInfo connectedInfo = firstConnected;
            String ssid = null;
            if (connectedInfo != null) {
                ssid = connectedInfo.getSsid();
            }
            titleView.setText(ssid);
        }
    }

    private void updateConnectedFlags(NetworkInfo networkInfo) {
        // Works on the adapter's own data list in place and then redraws, so the list built by
        // showWifiList is reordered directly.
        WifiListAdapter adapter = wifiListAdapter;
        if (adapter != null) {
            List<WifiInfo> list = adapter.getData();
            Iterator<WifiInfo> iterator = list.iterator();
            while (iterator.hasNext()) {
                WifiInfo wifiInfo = iterator.next();
                boolean isMatch = false;
                // Only the entry whose SSID equals the network's SSID with double quotes removed
                // is flagged; for example "\"Home\"" becomes Home and matches the row Home. When
                // the network is not connected or has an empty SSID, every row is cleared.
                if (networkInfo.isConnected()) {
                    CharSequence charSequence = networkInfo.getSsid();
                    if (!(charSequence == null || charSequence.length() == 0)) {
                        String rawSsid = networkInfo.getSsid();
                        String cleanSsid = rawSsid.replace("\"", "");
                        isMatch = cleanSsid.equals(wifiInfo.getSsid());
                    }
                }
                wifiInfo.setConnected(isMatch);
            }
            List<WifiInfo> list2 = list;
            WifiInfo connectedInfo = null;
            Iterator<WifiInfo> iterator2 = list2.iterator();
            while (iterator2.hasNext()) {
                WifiInfo candidate = iterator2.next();
                if (candidate.isConnected()) {
                    connectedInfo = candidate;
                    break;
                }
            }
            // Move the connected network to the top of the list
            if (connectedInfo != null) {
                int position = list2.indexOf(connectedInfo);
                // Position 0 is already the top, so only entries further down are moved.
                if (position > 0) {
                    list2.remove(connectedInfo);
                    list2.add(0, connectedInfo);
                }
            }
            // After reordering, the stored current SSID is refreshed from the new order.
            updateCurrentSsid(list2);
            adapter.notifyDataSetChanged();
        }
    }

    private void startWifiScan() {
        WifiScanner wifiScanner = WifiScanner.INSTANCE;
        Context context = getContext();
        // getContext returns null when the fragment is detached; what the scanner does with that
        // is decided in WifiScanner.
        wifiScanner.startScan(context, wifiEventListener);
    }

    private List<String> loadConnectedSsids() {
        // Returns a mutable list. A missing stored value, which Gson parses to null, or any
        // parsing exception gives a new empty list; exceptions are logged.
        List result;
        try {
            String json = PrefsStore.getString(KEY_CONNECT_SSID);
            Type type = new SsidListType().getType();
            Object parsed = gson.fromJson(json, type);
            if (parsed == null) {
                parsed = new ArrayList();
            }
            result = (List) parsed;
        } catch (Exception e) {
            Log.e(TAG, "获取已连接SSID列表失败", e);
            result = new ArrayList();
        }
        return result;
    }

    private Pair<List<WifiInfo>, List<WifiInfo>> splitByConnected(List<WifiInfo> wifiList) {
        List connected = new ArrayList();
        List disconnected = new ArrayList();
        List<String> storedList = loadConnectedSsids();
        Iterator<WifiInfo> iterator = wifiList.iterator();
        while (iterator.hasNext()) {
            WifiInfo item = iterator.next();
            // Matching is exact string equality against the saved SSIDs.
            boolean isSaved = storedList.contains(item.getSsid());
            if (isSaved) {
                connected.add(item);
            } else {
                disconnected.add(item);
            }
        }
        return new Pair<>(connected, disconnected);
    }

    /**
     * Created with the fragment, so registerWifiListener and every later startWifiScan pass the
     * same listener instance.
     */
    public final WifiEventListener wifiEventListener = new WifiEventListener() {
        @Override
        public void onLocationDisabled() {
            WifiFragment.handleLocationDisabled(WifiFragment.this);
        }

        @Override
        public void onPermissionMissing() {
            // A missing permission is handled the same way as location being off.
            WifiFragment.handleLocationDisabled(WifiFragment.this);
        }

        @Override
        public void onWifiEnabledChanged(boolean enabled) {
            WifiFragment.handleWifiEnabled(WifiFragment.this, enabled);
        }

        @Override
        public void onDismissLoading(boolean hide) {
            WifiFragment.handleDialogDismiss(WifiFragment.this, hide);
        }

        @Override
        public void onWifiListResult(@Nullable List<WifiInfo> wifiList) {
            WifiFragment.handleWifiList(WifiFragment.this, wifiList);
        }

        @Override
        public void onShowLoading() {
            WifiFragment.showLoadingDialogIfNeededStatic(WifiFragment.this);
        }
    };

    /**
     * The subclass carries the List<String> type argument so that getType can return it for parsing.
     */
    private static final class SsidListType extends TypeToken<List<String>> {
    }

    /**
     * Holds no state; the marker constructor simply delegates to the no-argument one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Stored as the location button's listener; a tap checks the location service through
     * LocationHelper, which then calls LocationPermissionCallback.
     */
    public static final class LocationClickListener implements View.OnClickListener {
        public final WifiFragment fragment;

        public LocationClickListener(WifiFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View view) {
            androidx.fragment.app.FragmentActivity activity = fragment.requireActivity();
            LocationHelper.checkLocationService(activity, new LocationPermissionCallback(this));
        }

        /**
         * Invoked as a Kotlin Function0 by LocationHelper.checkLocationService; it requests
         * location permission for the listener's fragment and returns Unit.
         */
        public static final class LocationPermissionCallback extends Lambda implements Function0 {
            public final LocationClickListener listener;

            public LocationPermissionCallback(LocationClickListener listener) {
                super(0);
                this.listener = listener;
            }

            public final void invokeLocationAccess() {
                WifiFragment.requestLocationAccess(listener.fragment);
            }

            @Override
            public Object invoke() {
                invokeLocationAccess();
                return Unit.INSTANCE;
            }
        }
    }
}
