/*
 * Caches the first result of a wrapped provider: get() reads a volatile field and takes the lock
 * only while that field still holds the sentinel. Inside the lock it checks again, so just one
 * thread calls the provider. A null result also counts as cached.
 */
package di.scoped;

import inject.Provider;

public final class DoubleCheck<T> implements Provider<T>
{
    private static final Object UNINITIALIZED = new Object();
    private volatile Provider<T> provider;
    private volatile Object value;
    
    private DoubleCheck(final Provider<T> provider) {
        this.value = DoubleCheck.UNINITIALIZED;
        this.provider = provider;
    }
    
    /**
     * Returns p as it is when it is already a DoubleCheck, so nothing is cached twice.
     */
    public static <P extends Provider<T>, T> Provider<T> create(final P p) {
        Preconditions.checkNotNull(p);
        if (p instanceof DoubleCheck) {
            return (Provider<T>)p;
        }
        return new DoubleCheck((Provider)p);
    }
    
    public static Object checkRecursiveResult(Object instance, final Object o) {
        if (instance != DoubleCheck.UNINITIALIZED && instance != o) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + instance + " & " + o + ". " + "This is likely due to a circular dependency.");
        }
        instance = o;
        return instance;
    }
    
    @Override
    public T get() {
        Object value;
        Object value2;
        if ((value = (value2 = this.value)) == DoubleCheck.UNINITIALIZED) {
            synchronized (this) {
                if ((value2 = (value = this.value)) == DoubleCheck.UNINITIALIZED) {
                    value2 = this.provider.get();
                    // If the provider re-entered get() and stored a value first, a different
                    // second result throws and an equal one is kept. Nulling the provider
                    // afterwards lets it be collected.
                    this.value = checkRecursiveResult(this.value, value2);
                    this.provider = null;
                }
            }
        }
        return (T)value2;
    }
}
