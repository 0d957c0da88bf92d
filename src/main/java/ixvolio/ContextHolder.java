/*
 * Holds one shared Context and passes each new value to registered ContextListeners. The volatile
 * field and copy-on-write set let reads and iteration run without locks, and a listener added
 * while a context exists is told about it at once.
 */
package ixvolio;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ContextHolder {

    public volatile Context context;
    public final Set<ContextListener> listeners = new CopyOnWriteArraySet<>();

    public void addListener(ContextListener listener) {
        Context current = context;
        if (current != null) {
            listener.onContextChanged(current);
        }
        listeners.add(listener);
    }

    public void setContext(Context context) {
        this.context = context;
        for (ContextListener l : listeners) {
            l.onContextChanged(context);
        }
    }

    public void clearContext() {
        // Clearing does not notify listeners.
        this.context = null;
    }

    public Context getContext() {
        return context;
    }

    public void removeListener(ContextListener listener) {
        listeners.remove(listener);
    }
}
