/*
 * Reports the device's total received and sent byte counts. initData asks LljcPresenter to read
 * them, and the presenter calls showTraffic back on this activity to fill the two labels.
 */
package com.dalvarix.wifi.quick.activity;

import android.os.Bundle;
import android.text.format.Formatter;
import android.widget.TextView;

import com.dalvarix.wifi.quick.R;
import com.dalvarix.wifi.quick.base.BaseMvpActivity;

/** The traffic check: the bytes the device has received and sent. */
public final class LljcActivity extends BaseMvpActivity<LljcActivity, LljcPresenter> {
    @Override
    public LljcPresenter createPresenter() {
        return new LljcPresenter();
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_lljc;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    @Override
    public void initData() {
        // loadTraffic calls back through getView, so the presenter must already be attached to
        // this activity when initData runs.
        getMPresenter().loadTraffic();
    }

    public void showTraffic(long receivedBytes, long sentBytes) {
        ((TextView) findViewCached(R.id.tv_rx)).setText(getString(R.string.traffic_rx, Formatter.formatFileSize(this, receivedBytes)));
        ((TextView) findViewCached(R.id.tv_tx)).setText(getString(R.string.traffic_tx, Formatter.formatFileSize(this, sentBytes)));
    }
}
