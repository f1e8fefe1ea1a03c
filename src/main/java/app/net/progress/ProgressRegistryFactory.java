/*
 * Kotlin Function0 singleton whose invoke builds a new ProgressRegistry on each call. The
 * SYNCHRONIZED lazy holder calls it only once.
 */
package app.net.progress;

import kotlin.jvm.internal.Lambda;

// Creates the shared ProgressRegistry for the lazy holder.
public final class ProgressRegistryFactory extends Lambda<ProgressRegistry> implements kotlin.jvm.functions.Function0<ProgressRegistry> {
    public static final ProgressRegistryFactory INSTANCE = new ProgressRegistryFactory();

    @Override
    public final ProgressRegistry invoke() {
        return new ProgressRegistry(null);
    }

    public ProgressRegistryFactory() {
        // The 0 is the lambda's arity, matching Function0.
        super(0);
    }
}
