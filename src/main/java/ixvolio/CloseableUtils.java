/*
 * Closes a resource without hiding an earlier failure. With no primary throwable, a close error
 * propagates as is. With one, the close error is attached to th as suppressed and swallowed.
 */
package ixvolio;

import java.io.Closeable;

public final class CloseableUtils {
    public static final void closeFinally(Closeable closeable, Throwable th) {
        try {
            if (closeable != null) {
                if (th == null) {
                    closeable.close();
                    return;
                }
                try {
                    closeable.close();
                } catch (Throwable closeFailure) {
                    ExceptionUtils.addSuppressed(th, closeFailure);
                }
            }
        } catch (Throwable undeclared) {
            // Lets a checked exception from close leave this method unwrapped, even though no
            // throws clause declares it.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
