// Stand-in for the media editor of the vendor media SDK, which no registry serves. Plain: it holds the effect that
// the segmentation step hands over from a detection listener's source.
package app.media.editor;

public class MediaEditor {
    public static class EffectHolder {
        public Object effect;
    }

    public final EffectHolder effectHolder = new EffectHolder();

    /** A detection result handle: the editor it belongs to and the holder its effect comes from. */
    public static class Listener implements app.callbacks.Handle {
        public final MediaEditor owner;
        public final EffectHolder source;

        public Listener(MediaEditor owner, EffectHolder source) {
            this.owner = owner;
            this.source = source;
        }
    }
}
