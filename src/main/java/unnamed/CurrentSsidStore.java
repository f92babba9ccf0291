/*
 * Process-wide single holder for one SSID string. getSsid returns null until setSsid runs, and
 * each set overwrites the last value.
 */
package unnamed;

/** The SSID of the network the phone is connected to, as the Wi-Fi screen last saw it. */
public final class CurrentSsidStore {
    private static final CurrentSsidStore INSTANCE = new CurrentSsidStore();
    private String ssid;

    public static CurrentSsidStore getInstance() {
        return INSTANCE;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }
}
