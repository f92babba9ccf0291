/*
 * Base for fragments. The view is inflated from getLayoutId, and the two abstract hooks run from
 * the fragment lifecycle. Subclasses supply their own view cache.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

    public abstract int getLayoutId();

    /** Called once the fragment's view exists. */
    public abstract void initViews();

    public abstract View findCachedView(int viewId);

    public abstract void clearViewCache();

    /** Called from onResume. */
    public void onPostResume() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. Passing the container still applies its layout parameters.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        onPostResume();
    }
}
