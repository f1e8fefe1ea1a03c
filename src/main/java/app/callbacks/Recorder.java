/*
 * Recorder contract: select an integer mode, attach Placeholder metadata, then release.
 */
package app.callbacks;

public interface Recorder {
    void setMode(int mode);
    void attach(Placeholder metadataInfo);
    void release();

}
