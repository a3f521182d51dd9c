/*
 * Bundles an executor, clock, package info and request config into a task source with the fixed
 * order 26. createTask hands this whole object to a new PackageInfoCallable and submits it, so
 * every call starts a fresh submission.
 */
package ads;

import android.content.pm.PackageInfo;

import settings.RequestConfig;

public final class PackageInfoTask implements TaskSource {
    public final TaskExecutor executor;
    public final ClockSource clock;
    public final PackageInfo packageInfo;
    public final RequestConfig config;

    public PackageInfoTask(TaskExecutor executor, ClockSource clock, PackageInfo packageInfo, RequestConfig config) {
        this.executor = executor;
        this.clock = clock;
        this.packageInfo = packageInfo;
        this.config = config;
    }

    @Override  // core.TaskSource
    public final int getOrder() {
        return 26;
    }

    @Override  // core.TaskSource
    public final PendingTask createTask() {
        return this.executor.submit(new PackageInfoCallable(this));
    }
}
