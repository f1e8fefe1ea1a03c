/*
 * Supplies the no-argument function for UnderWaterFilterGroup's lazy delegate; each invoke builds
 * a new UnderWaterFilter, and INSTANCE is the shared factory.
 */
package app.filter.underwater;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UnderWaterFilterFactory extends Lambda<UnderWaterFilter> implements Function0<UnderWaterFilter> {
    public static final UnderWaterFilterFactory INSTANCE = new UnderWaterFilterFactory();

    public UnderWaterFilterFactory() {
        super(0);
    }

    @Override
    public final UnderWaterFilter invoke() {
        return new UnderWaterFilter();
    }
}
