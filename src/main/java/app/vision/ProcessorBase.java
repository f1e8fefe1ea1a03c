/*
 * An abstract base that gives processors shared mode, level and ready fields, which
 * HandGestureDetector inherits.
 */
package app.vision;

public abstract class ProcessorBase {
    public int mode = 0;
    public int level = 0;
    public boolean ready = false;
}
