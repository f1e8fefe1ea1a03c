package com.lanredor.kaka.widgets.v.emoji.render.span;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import com.lanredor.kaka.widgets.v.emoji.render.impl.ITextRenderCallback;

/**
 * Image span of an emoji in text. It draws the emoji's image in place of the bracketed emoji key;
 * the still image is drawn, so the text needs no redraw for later frames.
 */
public class ApngImageSpan extends ImageSpan {

    /** The emoji's name, for the span built from a resource. */
    private String source;

    /**
     * The span of the large emoji: the image resource, with the emoji's name as the span's source.
     */
    public ApngImageSpan(Context context, String source, int resId, ITextRenderCallback callback) {
        // The drawable comes from the resource and is aligned to the bottom of the line.
        super(context, resId, ALIGN_BOTTOM);
        this.source = source;
    }

    /**
     * The span of an emoji whose drawable has its bounds set already; vDraw is the vertical
     * alignment (ALIGN_BOTTOM or ALIGN_BASELINE).
     */
    public ApngImageSpan(Drawable drawable, int vDraw) {
        // The caller sets the bounds; source stays null here.
        super(drawable, vDraw);
    }

    @Override
    public String getSource() {
        // Spans from the resource constructor report the emoji name; for the drawable constructor
        // source is null, so ImageSpan's own value is returned.
        return source != null ? source : super.getSource();
    }
}
