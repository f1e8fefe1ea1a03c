package app.util;

import j.c.n.d;

/**
 * A shared stateless instance whose accept ignores its argument.
 */
public final class NoopConsumer implements d {
    private NoopConsumer() {
    }

    public static final NoopConsumer INSTANCE = new NoopConsumer();

    @Override
    public final void accept(Object obj) {
    }
}
