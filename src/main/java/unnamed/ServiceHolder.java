/*
 * The provider is built once per instance from a FactorySupplier through Analytics.toProvider. The
 * static start method fetches a ConnectionController through INSTANCE's provider and calls close
 * on it rather than opening anything.
 */
package unnamed;

import com.google.firebase.inject.Provider;

/**
 * Singleton whose get returns the ConnectionController from a provider built over
 * ClosableConnectionController.
 */
public final class ServiceHolder implements
    Provider {
  public static final ServiceHolder INSTANCE = new ServiceHolder();
  public final Provider provider;

  public ServiceHolder() {
    ClosableConnectionController factory = new ClosableConnectionController();
    FactorySupplier supplier = new FactorySupplier(factory);
    this.provider = Analytics.toProvider(supplier);
  }

  @Override
  public final Object get() {
    return (ConnectionController) provider.get();
  }

  public static void start() {
    ((ConnectionController) INSTANCE.provider.get()).close();
  }
}
