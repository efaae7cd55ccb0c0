package so.trophy.core;

import java.util.function.Supplier;

public final class Suppliers {
    private Suppliers() {
    }

    /**
     * Runs the delegate once, on the first get(), and returns that same instance on every later
     * get(), from any thread.
     */
    public static <T> Supplier<T> memoize(Supplier<T> delegate) {
        return new Supplier<T>() {
            private volatile T value;

            @java.lang.Override
            public T get() {
                T result = value;
                if (result == null) {
                    synchronized (this) {
                        result = value;
                        if (result == null) {
                            result = delegate.get();
                            value = result;
                        }
                    }
                }
                return result;
            }
        };
    }
}
