/*
 * Builds a new, empty AppAsmContext on each invoke; its shared INSTANCE is the initializer for the
 * router's lazy context.
 */
package info.torvemex.android.appasm;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ContextFactory extends Lambda<AppAsmContext> implements Function0<AppAsmContext> {
    public static final ContextFactory INSTANCE = new ContextFactory();

    @Override
    public final AppAsmContext invoke() {
        return new AppAsmContext();
    }

    public ContextFactory() {
        super(0);
    }
}
