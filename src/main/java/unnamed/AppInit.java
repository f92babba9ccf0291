/*
 * Installs MultiDex on base so classes in secondary dex files can load.
 */
package unnamed;

import android.content.Context;

import androidx.multidex.MultiDex;

public final class AppInit {
    private AppInit() {
    }

    public static void init(Context base) {
        MultiDex.install(base);
    }
}
