/*
 * Holds one StoreValue per thread. getOrCreate builds one through StoreValueFactory on a thread's
 * first call and reuses it after that. clearCurrent makes the next call build a new one, and
 * setCurrent replaces the value.
 */
package ixvolio;

public final class ThreadLocalStore {
    public static final ThreadLocal<StoreValue> currentValue = new ThreadLocal<>();
   public static final ThreadLocalStore instance = new ThreadLocalStore();

    public final StoreValue getOrCreate() {
        StoreValue storeValue = currentValue.get();
        if (storeValue == null) {
            storeValue = StoreValueFactory.create();
            currentValue.set(storeValue);
        }

        return storeValue;
    }

    public final void clearCurrent() {
        currentValue.set(null);
    }

    public final void setCurrent(StoreValue value) {
        currentValue.set(value);
    }
}
