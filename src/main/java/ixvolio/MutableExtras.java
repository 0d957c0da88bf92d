/*
 * Holds a writable copy of an Extras map. Constructors copy the given extras' entries into this
 * object's map, and get and set then read and write that map directly.
 */
package ixvolio;

public final class MutableExtras extends Extras {
    public MutableExtras(Extras initialExtras) {
        super();
        getMap().putAll(initialExtras.getMap());
    }

    public MutableExtras() {
        this(null, 1, null);
    }

    public MutableExtras(Extras initialExtras, int mask, ConstructorMarker defaultConstructorMarker) {
        // Mask bit 1 replaces initialExtras with Extras.Empty.INSTANCE, so the no-argument
        // constructor starts from empty.
        this((mask & 1) != 0 ? Extras.Empty.INSTANCE : initialExtras);
    }

    @Override
    public <T> T get(Extras.Key<T> key) {
        return (T) getMap().get(key);
    }

    /**
     * Sets a new [value] for the given [key].
     */
    public final <T> void set(Extras.Key<T> key, T value) {
        getMap().put(key, value);
    }
}
