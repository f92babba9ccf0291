/*
 * Static helpers for the location checks: the permission pair to ask for, a request whose answer
 * arrives through a headless fragment, and a check that the location service is on.
 */
package unnamed;

import android.Manifest;
import android.content.Intent;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;

public final class LocationHelper {
    private LocationHelper() {
    }

    public static String[] getLocationPermissions() {
        return new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    }

    /** Asks for the permissions and calls done once answered, whatever the answer; at once when all are granted. */
    public static void requestPermissions(FragmentActivity activity, String[] permissions, int requestCode, Function0<?> done) {
        if (WifiScanner.INSTANCE.hasPermissions(permissions)) {
            done.invoke();
            return;
        }
        // The fragment only carries done. It stays attached until the result arrives, then removes
        // itself.
        PermissionFragment fragment = new PermissionFragment();
        fragment.done = done;
        // commitNow attaches the fragment before the next line runs, since a fragment must be
        // attached to request permissions.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "location_permissions").commitNow();
        fragment.requestPermissions(permissions, requestCode);
    }

    /** Runs next when the location service is on, else opens the system location settings. */
    public static void checkLocationService(FragmentActivity activity, Function0<?> next) {
        if (LocationSvs.INSTANCE.isOpen()) {
            next.invoke();
        } else {
            // next is not run on this path, so the caller has to check again after the user
            // returns.
            activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
    }

    /** Receives the answer to one permission request and leaves. */
    public static final class PermissionFragment extends Fragment {
        private Function0<?> done;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // commitAllowingStateLoss is used because the result can arrive after the activity has
            // saved its state. done is null if the system recreated the fragment instead of this
            // class building it.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (done != null) {
                done.invoke();
            }
        }
    }
}
