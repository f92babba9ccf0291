/*
 * Robolectric shadow for WebView that keeps the last suffix passed to setDataDirectorySuffix in a
 * static field for tests to read.
 */
package com.dalvarix.wifi.quick;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/**
 * Under Robolectric BaseApp reads the JVM's command line as its process name and hands it to
 * WebView.setDataDirectorySuffix, which rejects it; this shadow records the suffix instead.
 */
@Implements(WebView.class)
public class RecordingWebViewShadow extends ShadowWebView {
    /**
     * Static because the shadowed method is static. It stays null until BaseApp calls that method.
     */
    public static String dataDirectorySuffix;

    @Implementation
    protected static void setDataDirectorySuffix(String suffix) {
        dataDirectorySuffix = suffix;
    }
}
