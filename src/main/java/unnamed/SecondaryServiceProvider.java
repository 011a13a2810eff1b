/*
 * Singleton Provider whose get returns a SecondaryService, taken from a provider that the
 * constructor builds with Analytics.toProvider over a FactorySupplier wrapping a new
 * SecondaryServiceFactory.
 */
package unnamed;

import com.google.firebase.inject.Provider;

public final class SecondaryServiceProvider implements
    Provider {
  public static final SecondaryServiceProvider INSTANCE = new SecondaryServiceProvider();
  public final Provider provider;

  public SecondaryServiceProvider() {
    SecondaryServiceFactory factory = new SecondaryServiceFactory();
    FactorySupplier supplier = new FactorySupplier(factory);
    this.provider = Analytics.toProvider(supplier);
  }

  @Override
  public final Object get() {
    return (SecondaryService) provider.get();
  }
}
