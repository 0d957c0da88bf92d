/*
 * Has a single method, so a lambda or method reference can implement it.
 */
package ixvolio;

/**
 * Told by ContactFragment when its work is done and the host should move on.
 */
public interface PendingCallback {
    void onComplete();
}
