/*
 * Empty class, used as the metadata argument type of Recorder.attach.
 */
package app.callbacks;

public class Placeholder {
}
