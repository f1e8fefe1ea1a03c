/*
 * Empty abstract base class that declares no fields or methods.
 */
package app.audio.codec;

public abstract class BaseProcessor {
}
