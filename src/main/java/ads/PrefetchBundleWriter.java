/*
 * Marks a Bundle with sdk_prefetch set to true; applyTo throws ClassCastException when given
 * anything other than a Bundle.
 */
package ads;

import android.os.Bundle;

public final class PrefetchBundleWriter implements BundleWriter {
    public static final PrefetchBundleWriter INSTANCE = new PrefetchBundleWriter();

    @Override  // core.BundleWriter
    public final void applyTo(Object obj) {
        ((Bundle) obj).putBoolean("sdk_prefetch", true);
    }
}
