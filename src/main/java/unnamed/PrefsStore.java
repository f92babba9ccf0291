/*
 * Stores and reads strings in MMKV's default instance, which needs MMKV initialised first. put and
 * putString do the same thing, and a missing key reads as null.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

/** String settings kept in MMKV's default store. */
public final class PrefsStore {
    private PrefsStore() {
    }

    public static void put(String key, String value) {
        MMKV.defaultMMKV().encode(key, value);
    }

    public static void putString(String key, String value) {
        put(key, value);
    }

    public static String getString(String key) {
        return MMKV.defaultMMKV().decodeString(key);
    }
}
