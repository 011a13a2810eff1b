/*
 * Each get returns the very reference passed to the constructor, null included; nothing is
 * created, copied or deferred.
 */
package unnamed;

import com.google.firebase.inject.Provider;

/**
 * A provider of one instance, given when it is made.
 */
public final class FactorySupplier<T> implements Provider<T> {
    private final T instance;

    public FactorySupplier(T instance) {
        this.instance = instance;
    }

    @Override
    public T get() {
        return instance;
    }
}
