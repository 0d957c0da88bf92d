/*
 * Fans the onStart, onStop and onDestroy lifecycle events out to every registered listener. Each
 * dispatch iterates over CollectionUtils.snapshotOf of the set instead of the set itself, and
 * getLifecycleListeners returns that same form.
 */
package ixvolio;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleListenerSet implements LifecycleObserver {
    /**
     * Backed by a WeakHashMap, so the set holds listeners only weakly: a listener with no other
     * references can drop out without removeListener. Adding an equal listener twice keeps one
     * entry.
     */
    public final Set<LifecycleListener<?>> lifecycleListeners =
            Collections.newSetFromMap(new WeakHashMap<LifecycleListener<?>, Boolean>());

    @Override
    public void onDestroy() {
        for (LifecycleListener<?> lifecycleListener : CollectionUtils.snapshotOf(lifecycleListeners)) {
            lifecycleListener.onDestroy();
        }
    }

    @Override
    public void onStart() {
        for (LifecycleListener<?> lifecycleListener : CollectionUtils.snapshotOf(lifecycleListeners)) {
            lifecycleListener.onStart();
        }
    }

    @Override
    public void onStop() {
        for (LifecycleListener<?> lifecycleListener : CollectionUtils.snapshotOf(lifecycleListeners)) {
            lifecycleListener.onStop();
        }
    }

    public void clearListeners() {
        lifecycleListeners.clear();
    }

    public List<LifecycleListener<?>> getLifecycleListeners() {
        return CollectionUtils.snapshotOf(lifecycleListeners);
    }

    public void addListener(LifecycleListener<?> lifecycleListener) {
        lifecycleListeners.add(lifecycleListener);
    }

    public void removeListener(LifecycleListener<?> lifecycleListener) {
        lifecycleListeners.remove(lifecycleListener);
    }
}
