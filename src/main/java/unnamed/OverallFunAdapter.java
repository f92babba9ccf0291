/*
 * Binds each CustomBean to a step row. The list starts empty and gets its data later.
 */
package unnamed;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalvarix.wifi.quick.R;

/** A function screen's steps: the name, and a mark coloured by whether the step is done. */
public final class OverallFunAdapter extends BaseQuickAdapter<CustomBean, BaseViewHolder> {
    public OverallFunAdapter(Context context) {
        super(R.layout.item_overall_fun, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, CustomBean item) {
        holder.setText(R.id.tv_name, item.getName());
        // Colour resources become ColorDrawable backgrounds, which is how the function-screen test
        // reads the mark.
        holder.setBackgroundResource(R.id.v_state, item.isChecked() ? R.color.step_done : R.color.step_todo);
    }
}
