/*
 * Checked exception carrying no message or cause; only a no-argument constructor exists.
 */
package tv.danmaku.ijk.media.momoplayer.exceptions;

public class IjkMediaException extends Exception {
    public static final long serialVersionUID = 7234796519009099506L;

    public IjkMediaException() {
        super();
    }
}
