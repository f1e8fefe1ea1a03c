/*
 * Builds a FilterPipeline from a record config: callers create a PipelineBuilder with the source,
 * may set its level, mode and strength, all starting at zero, then call build. The returned
 * pipeline keeps the same source reference as the builder.
 */
package app.filter.build;

import f.d.a.params.RecordConfig;

public class FilterPipeline {

    public final RecordConfig source;

    private FilterPipeline(RecordConfig source, PipelineBuilder builder) {
        this.source = source;
    }

    public static class PipelineBuilder {
        public final RecordConfig source;

        public int level = 0;
        public int mode = 0;
        public int strength = 0;

        public PipelineBuilder(RecordConfig source) {
            this.source = source;
        }

        public FilterPipeline build() {
            return new FilterPipeline(this.source, this);
        }

    }
}
