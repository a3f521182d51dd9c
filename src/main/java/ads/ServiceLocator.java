/*
 * Wires the object graph that produces signals and services from a component, a context and an
 * optional string. Each field depends only on fields assigned before it, so the constructor order
 * must be kept. Most providers go through CachedProvider.wrap, while the two instance factories
 * wrap the given context and the string directly.
 */
package ads;

import android.content.Context;

public final class ServiceLocator {
    public final InstanceFactory contextService;
    public final SignalStoreFactory signalStore;
    public final Provider primaryProvider;
    public final Provider secondaryProvider;
    public final Provider bridgeProvider;
    public final Provider configProvider;
    public final InstanceFactory remoteService;
    public final Provider serviceProvider;

    public ServiceLocator(AppComponent component, Context context, String str) {
        this.contextService = (InstanceFactory) InstanceFactory.create(context);
        // Uses contextService, so it must be built after that factory.
        this.signalStore = new SignalStoreFactory(this.contextService, component.schedulerProvider, component.timeoutProvider);
        this.primaryProvider = CachedProvider.wrap(new PrimaryFactory(component.schedulerProvider, 1));
        this.secondaryProvider = CachedProvider.wrap(SecondaryFactory.INSTANCE);
        // Depends on the signal store and both earlier providers, so it has to follow them.
        this.bridgeProvider = CachedProvider.wrap(new BridgeFactory(this.contextService, component.contextProvider, component.versionFactory, this.signalStore, this.primaryProvider, this.secondaryProvider));
        this.configProvider = CachedProvider.wrap(new ConfigFactory(this.bridgeProvider, this.primaryProvider, this.secondaryProvider, 2));
        // The string may be null, which is why the nullable creator is used.
        this.remoteService = (InstanceFactory) InstanceFactory.createNullable(str);
        // Built last because it needs remoteService and bridgeProvider.
        this.serviceProvider = CachedProvider.wrap(new ServiceFactory(this.remoteService, this.bridgeProvider, this.contextService, this.primaryProvider, this.secondaryProvider, component.deviceModule));
    }
}
