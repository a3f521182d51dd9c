/*
 * Builds a signal from an empty Bundle, bounded by a flag-configured timeout and reported under a
 * fixed signal id. The bundle future is already complete. The timeout wrapper uses the injected
 * scheduler, and a direct executor then converts the bundle into a BundleSignal.
 */
package ads;

import android.os.Bundle;

import settings.Settings;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class BundleSignalSource implements SignalSource {
    public final ScheduledExecutorService scheduler;

    public BundleSignalSource(ScheduledExecutorService scheduledExecutorService) {
        this.scheduler = scheduledExecutorService;
    }

    @Override
    public final PendingResult buildSignal() {
        PendingResult result = FutureUtils.immediate(new Bundle());
        LongFlag timeoutFlag = FlagDefinitions.SIGNAL_TIMEOUT_MILLIS;
        // The timeout is read from settings on every call in milliseconds, so a changed flag value
        // takes effect on the next buildSignal.
        return FutureUtils.transform(FutureUtils.withTimeout(result, ((Long) Settings.instance.flags.get(timeoutFlag)).longValue(), TimeUnit.MILLISECONDS, this.scheduler), (Transformer<Bundle, BundleSignal>) BundleSignal::new, AdExecutors.direct);
    }

    @Override
    public final int getSignalId() {
        // Fixed identifier under which this source's signal is reported.
        return 49;
    }
}
