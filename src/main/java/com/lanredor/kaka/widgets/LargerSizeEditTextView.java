/*
 * Edit text that thickens its glyphs by drawing text with fill plus a thin stroke, except on
 * devices whose manufacturer string matches one hard-coded value. On other devices, its input
 * connection is wrapped in GuardedInputConnection, which checks isCommitAllowed before letting the
 * keyboard commit text. This class always allows the commit, so text is rejected only when a
 * subclass overrides that check.
 */
package com.lanredor.kaka.widgets;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

import app.util.KakaUtils;

public class LargerSizeEditTextView extends AppCompatEditText {
    public LargerSizeEditTextView(Context context) {
        super(context);
        applyLargerStroke();
    }
    public LargerSizeEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyLargerStroke();
    }
    public LargerSizeEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyLargerStroke();
    }

    public final void applyLargerStroke() {
        TextPaint paint = getPaint();
        // On the excluded manufacturer, the paint keeps its default fill style, so the 0.8 px
        // stroke width set next has no visible effect.
        if(!TextUtils.equals("smartisan", KakaUtils.getManufacturer())) {
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
        }
        paint.setStrokeWidth(0.8f);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        if(TextUtils.equals("smartisan", KakaUtils.getManufacturer())) {
            return super.onCreateInputConnection(editorInfo);
        }
        return new GuardedInputConnection(super.onCreateInputConnection(editorInfo), false);
    }
    public boolean isCommitAllowed(){
        return true;
    }

    public class GuardedInputConnection extends InputConnectionWrapper implements InputConnection {
        public GuardedInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean commitText(CharSequence text, int newCursorPosition) {
            // Returning false drops the committed text, so the typed characters never reach the
            // editor; key events and selection changes below pass through unchanged.
            if(!isCommitAllowed()){
                return false;
            }
            return super.commitText(text, newCursorPosition);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            return super.sendKeyEvent(event);
        }

        @Override
        public boolean setSelection(int start, int end) {
            return super.setSelection(start, end);
        }
    }
}
