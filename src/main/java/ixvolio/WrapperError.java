/*
 * Unchecked Error that wraps another throwable together with a message.
 */
package ixvolio;

public final class WrapperError extends Error {
  public WrapperError(String message, Throwable cause) {
    super(message, cause);
  }
}
