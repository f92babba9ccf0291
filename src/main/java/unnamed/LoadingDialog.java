/*
 * Dialog styled by the theme argument, with the loading layout set at construction.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

import com.dalvarix.wifi.quick.R;

public final class LoadingDialog extends Dialog {
    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_loading);
    }
}
