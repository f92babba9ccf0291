/*
 * Binds each WifiInfo to an item_wifi row. The list starts empty and is filled later.
 */
package unnamed;

import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalvarix.wifi.quick.R;
import com.dalvarix.wifi.quick.wifimanage.WifiInfo;

/** A row per network: its SSID, lock text and signal level in bars. */
public final class WifiListAdapter extends BaseQuickAdapter<WifiInfo, BaseViewHolder> {
    public WifiListAdapter() {
        super(R.layout.item_wifi, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, WifiInfo item) {
        holder.setText(R.id.tv_ssid, item.getSsid()).setText(R.id.tv_lock, item.getLockDesc());
        // level goes straight into the ProgressBar, which clamps it between 0 and the bar's max
        // from the layout.
        holder.<ProgressBar>getView(R.id.pb_level).setProgress(item.getLevel());
    }
}
