package com.lanredor.kaka.widgets.v.emoji.render.impl;

/**
 * Handed to an emoji span by the text that shows it, so the span can ask that text to draw again.
 */
public interface ITextRenderCallback {
}
