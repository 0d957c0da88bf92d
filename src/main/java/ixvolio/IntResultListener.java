/*
 * Callback that receives a single int result.
 */
package ixvolio;

public interface IntResultListener {
    void onResult(int value);
}
