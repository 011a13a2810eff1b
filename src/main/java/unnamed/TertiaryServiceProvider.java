/*
 * Singleton Provider whose get returns a TertiaryService, taken from a provider that the
 * constructor builds with Analytics.toProvider over a FactorySupplier wrapping a new
 * TertiaryServiceFactory.
 */
package unnamed;

import com.google.firebase.inject.Provider;

public final class TertiaryServiceProvider implements
    Provider {
  public static final TertiaryServiceProvider INSTANCE = new TertiaryServiceProvider();
  public final Provider provider;

  public TertiaryServiceProvider() {
    TertiaryServiceFactory factory = new TertiaryServiceFactory();
    FactorySupplier supplier = new FactorySupplier(factory);
    this.provider = Analytics.toProvider(supplier);
  }

  @Override
  public final Object get() {
    return (TertiaryService) provider.get();
  }
}
