/*
 * Shows a closing message for the function screen that just ended. The int extra from_complete,
 * sent by OverallFunActivity, picks the text, and only SIGNAL_ENHANCE_TYPE selects the
 * signal-boost one.
 */
package com.dalvarix.wifi.quick.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.dalvarix.wifi.quick.R;
import com.dalvarix.wifi.quick.base.BaseActivity;

/** Shows which function finished: from_complete is OverallFunActivity's type. */
public final class FinishActivity extends BaseActivity {
    @Override
    public int setLayoutId() {
        return R.layout.activity_finish;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A missing extra falls back to WIFI_GUARDIAN_TYPE, and any value other than
        // SIGNAL_ENHANCE_TYPE shows the Wi-Fi guard text.
        int type = getIntent().getIntExtra("from_complete", OverallFunActivity.WIFI_GUARDIAN_TYPE);
        ((TextView) findViewCached(R.id.tv_finish)).setText(type == OverallFunActivity.SIGNAL_ENHANCE_TYPE
                ? R.string.finish_signal_boost : R.string.finish_wifi_guard);
    }

    @Override
    public void initData() {
    }
}
