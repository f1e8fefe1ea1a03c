package app.net.progress;

import l.s.c.l_2;

// Creates the shared ProgressRegistry for the lazy holder.
public final class ProgressRegistryFactory extends l_2<ProgressRegistry> implements l.s.b.a<ProgressRegistry> {
    /**
     * Single factory instance handed to the lazy holder, so the registry is built at most once.
     */
    public static final ProgressRegistryFactory INSTANCE = new ProgressRegistryFactory();

    @Override
    public final ProgressRegistry invoke() {
        // Passes null as the marker, which the registry constructor ignores.
        return new ProgressRegistry(null);
    }

    public ProgressRegistryFactory() {
        super(0);
    }
}
