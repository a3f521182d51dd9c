package app.events3;

import android.net.Uri;

import app.build.BuildSettings;

/**
 * The IVW endpoints (config and event upload) follow app.build.BuildSettings: with a base URL
 * override set, a request goes to that server under the same path; without one, to the production
 * address given.
 */
public final class IvwEndpoints {
    private IvwEndpoints() {
    }

    public static String resolve(String productionUrl) {
        String override = BuildSettings.INSTANCE.getBaseUrlOverride();
        if (override == null) {
            return productionUrl;
        }
        return override + Uri.parse(productionUrl).getPath();
    }
}
