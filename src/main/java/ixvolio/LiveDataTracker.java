package ixvolio;

import androidx.lifecycle.LiveData;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * Keeps strong references to LiveData instances, compared by identity.
 */
public class LiveDataTracker {

    /**
     * Compared by identity, so LiveData instances that are equal() are still kept as separate
     * entries.
     */
    public final Set<LiveData> observers = Collections.newSetFromMap(new IdentityHashMap<>());
    public final LiveDataOwner owner;

    public LiveDataTracker(LiveDataOwner owner_) {
        owner = owner_;
    }
}
