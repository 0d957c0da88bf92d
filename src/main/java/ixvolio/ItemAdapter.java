/*
 * Declares a context element stored under one shared static KEY, so every ItemAdapter registers
 * under the same key; hasChanged is a public mutable flag.
 */
package ixvolio;

public final class ItemAdapter extends ContextElementBase {
    public static final ItemAdapterKey KEY = new ItemAdapterKey(null);

    public ItemAdapter() {

        super(KEY);
    }

    public boolean hasChanged;

    public static final class ItemAdapterKey implements ElementContext.Key<ItemAdapter> {
        public ItemAdapterKey() {
        }

        public ItemAdapterKey(ConstructorMarker marker) {
            this();
        }

    }
}
