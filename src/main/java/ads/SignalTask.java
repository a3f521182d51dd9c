/*
 * Callable that builds one of three signals, with the kind choosing which and how the target is
 * cast. Kind 1 collects device and ads-module facts from a DeviceSignalSource. Any other nonzero
 * kind builds app info from the package manager. Kind 0 reads a StoredSignalSource's store under
 * its lock, clearing expired data.
 */
package ads;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.dynamite.DynamiteModule;

import core.Services;
import device.DeviceUtils;
import platform.PlatformInfo;
import settings.Settings;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class SignalTask implements Callable {
    public final Object target;
    public final int kind;

    public SignalTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object call() throws PackageManager.NameNotFoundException {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                DeviceSignalSource deviceSource = (DeviceSignalSource) this.target;
                boolean enabled = PlatformInfo.from(deviceSource.context).isEnabled();
                DeviceUtils deviceUtils = Services.instance.deviceUtils;
                boolean available = DeviceUtils.isAvailable(deviceSource.context);
                String identifier = deviceSource.request.identifier;
                boolean supported = DeviceUtils.isSupported();
                ApplicationInfo applicationInfo = deviceSource.context.getApplicationInfo();
                // A missing ApplicationInfo reports a target SDK of 0.
                int targetSdkVersion = applicationInfo == null ? 0 : applicationInfo.targetSdkVersion;
                return new DeviceSignal(enabled, available, identifier, supported, targetSdkVersion, DynamiteModule.d(deviceSource.context, "com.google.android.gms.ads.dynamite", false), DynamiteModule.a(deviceSource.context, "com.google.android.gms.ads.dynamite"));
            }
            ContextHolder holder = (ContextHolder) this.target;
            Context context = holder.context;
            // Throws NameNotFoundException if the package manager cannot find this app's own
            // package.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return AppInfoFactory.create(context, context.getPackageName(), Integer.toString(packageInfo.versionCode));
        }
        StoredSignalSource storedSource = (StoredSignalSource) this.target;
        String str = "";
        SignalStore store = storedSource.store;
        synchronized (store) {
            // Data is read only when the expiry flag is on and the store has data; otherwise the
            // signal carries an empty string.
            if (((Boolean) Settings.instance.flags.get(FlagDefinitions.SIGNAL_EXPIRY_ENABLED)).booleanValue() && store.hasData()) {
                long j = store.expiryTime;
                Objects.requireNonNull(Services.instance.clock);
                // expiryTime is compared in seconds, so the millisecond clock is divided by 1000;
                // for example, 1500000 ms is 1500 s.
                if (j < System.currentTimeMillis() / 1000) {
                    // Expired data is reset to "{}" with an expiry of Long.MAX_VALUE, so later
                    // calls treat it as never expiring and return an empty string.
                    store.json = "{}";
                    store.expiryTime = Long.MAX_VALUE;
                } else if (!store.json.equals("{}")) {
                    str = store.json;
                }
            }
        }
        SignalStore store2 = storedSource.store;
        boolean z = false;
        // The enabled flag is read under a separate lock, so it may differ from the state seen in
        // the first block.
        synchronized (store2) {
            z = store2.enabled;
        }
        return new StoredSignal(str, z, Services.instance.stateTracker.isActive());
    }
}
