// Stand-in for the vendor "radar" APM SDK (com.galravan.radar), not on a registry: the result of analysing one leak key
// in a heap dump.
package com.galravan.radar.memory.leak;

public class AnalysisResult {
    public final boolean leakFound;
    public final String key;
    public final String leakTrace;
    public final String failure;
    public final long analysisDurationMs;
    public final boolean excludedLeak;
    public final String className;

    public AnalysisResult(boolean leakFound, String key, String leakTrace, String failure,
                          long analysisDurationMs, boolean excludedLeak, String className) {
        this.leakFound = leakFound;
        this.key = key;
        this.leakTrace = leakTrace;
        this.failure = failure;
        this.analysisDurationMs = analysisDurationMs;
        this.excludedLeak = excludedLeak;
        this.className = className;
    }

    @Override
    public String toString() {
        return "AnalysisResult{key=" + key + ", leakFound=" + leakFound + ", failure=" + failure + "}";
    }
}
