/*
 * Sends the group input both through a plain pass-through filter and through the supplied filter.
 * A mask blend combines them, with the original in slot 0 and the filtered image in slot 1, to
 * form the output. Timestamps are forwarded to the supplied filter only when it is TimestampAware.
 */
package app.filter.effect2;

import app.timing.TimestampAware;

public class MaskedFilterGroup extends q.a.a.g.c_2 implements TimestampAware {
    public MaskBlendFilter maskFilter;
    public q.a.a.g.b_2 baseFilter;


    public MaskedFilterGroup(q.a.a.g.b_2 filter) {
        super();
        // A filter that is not timestamp-aware leaves baseFilter null, so setTimeStamp forwards
        // nothing.
        if (filter instanceof TimestampAware) {
            baseFilter = filter;
        }
        q.a.a.g.p.NormalFilter passThrough = new q.a.a.g.p.NormalFilter();
        maskFilter = new MaskBlendFilter();
        passThrough.addTarget(maskFilter);
        filter.addTarget(maskFilter);
        maskFilter.registerFilterLocation(passThrough, 0);
        maskFilter.registerFilterLocation(filter, 1);
        maskFilter.addTarget(this);
        this.registerInitialFilter(passThrough);
        this.registerInitialFilter(filter);
        this.registerTerminalFilter(maskFilter);
    }

    @Override
    public void setTimeStamp(long current) {
        if (baseFilter != null && baseFilter instanceof TimestampAware) {
            ((TimestampAware) baseFilter).setTimeStamp(current);
        }
    }
}
