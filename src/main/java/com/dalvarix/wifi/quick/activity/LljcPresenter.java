/*
 * Reads the device-wide received and sent byte totals from TrafficStats and passes both to the
 * attached LljcActivity in one call.
 */
package com.dalvarix.wifi.quick.activity;

import android.net.TrafficStats;

import unnamed.BasePresenterImpl;

public final class LljcPresenter extends BasePresenterImpl<LljcActivity> {
    public void loadTraffic() {
        getView().showTraffic(TrafficStats.getTotalRxBytes(), TrafficStats.getTotalTxBytes());
    }
}
