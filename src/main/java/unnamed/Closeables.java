/*
 * Closes an object through AutoCloseable or, for other types, by reflectively calling a public
 * no-argument close(), and rethrows any failure unchecked. When a primary throwable is passed and
 * closing fails, the primary one is rethrown and the close failure is dropped; when closing
 * succeeds, nothing is thrown.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public class Closeables {
    public static void closeSuppressingThrown(Throwable primarilyThrownOrNull, Object closeable) {
        try {
            if (!(closeable instanceof AutoCloseable)) {
                try {
                    // getMethod finds only public methods, inherited ones included.
                    closeable.getClass().getMethod("close").invoke(closeable);
                } catch (NoSuchMethodException | SecurityException exception) {
                    AssertionError assertionError = new AssertionError(closeable.getClass() + " does not have a close() method.");
                    assertionError.initCause(exception);
                    throw assertionError;
                } catch (IllegalAccessException | IllegalArgumentException | ExceptionInInitializerError exception) {
                    AssertionError assertionError = new AssertionError("Fail to call close() on " + closeable.getClass());
                    assertionError.initCause(exception);
                    throw assertionError;
                } catch (InvocationTargetException exception) {
                    // Unwrapping lets the caller see the exception close() itself threw.
                    throw exception.getCause();
                }
            } else {
                ((AutoCloseable) closeable).close();
            }
        } catch (Throwable throwableOnClose) {
            // The AssertionErrors above and the NullPointerException from a null closeable also
            // land here.
            if (primarilyThrownOrNull == null) {
                primarilyThrownOrNull = throwableOnClose;
            }
            throw sneakyThrow(primarilyThrownOrNull);
        }
    }

    // Rethrows any throwable without having to declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
