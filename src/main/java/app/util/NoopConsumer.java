/*
 * Singleton RxJava 2 Consumer that accepts any value and does nothing. The private constructor
 * leaves INSTANCE as the only instance.
 */
package app.util;

import io.reactivex.functions.Consumer;

public final class NoopConsumer implements Consumer {
    private NoopConsumer() {
    }

    public static final NoopConsumer INSTANCE = new NoopConsumer();

    @Override
    public final void accept(Object obj) {
    }
}
