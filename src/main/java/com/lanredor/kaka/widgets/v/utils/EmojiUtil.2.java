package com.lanredor.kaka.widgets.v.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import com.lanredor.kaka.widgets.v.emoji.render.impl.ITextRenderCallback;
import com.lanredor.kaka.widgets.v.emoji.render.span.ApngImageSpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// Builds emoticon spans in text, offers the emoticonify helpers that wrap them,
// and looks up emoji data by id or tag.
public class EmojiUtil {

    public static final ArrayList<EmojiData> emojis = new ArrayList<>();
    public static final ArrayList<EmojiData> emojis_yellow = new ArrayList<>();
    public static final ArrayList<EmojiData> emojis_yellow_new = new ArrayList<>();
    public static final Map<String, EmojiData> lookups = new HashMap<>();

    public static class EmojiData {
        public final int resSmall;
        public final int resBig;
        public final int strId;
        public String tag;

        public EmojiData(int strId, int resSmall, int resBig) {
            this.strId = strId;
            this.resSmall = resSmall;
            this.resBig = resBig;
        }

        public EmojiData(String tag, int resSmall, int resBig) {
            this.tag = tag;
            this.resSmall = resSmall;
            this.resBig = resBig;
            // -1 marks data that was identified by tag rather than by a string resource.
            this.strId = -1;
        }
    }

    public static void init() {
    }

    // Matches bracketed emoji keys such as [name]
    private static final Pattern PATTERN = Pattern.compile("\\[(.*?)\\]");

    public static void addEmoticons(Context context, Spannable spannable, int vDraw, ITextRenderCallback callback, boolean isFastMode) {
        Matcher matcher = PATTERN.matcher(spannable);
        while (matcher.find()) {
            // The reluctant pattern matches the shortest bracketed run. In "[a][b]" that gives
            // "[a]" and "[b]", and the brackets are then stripped to form the lookup key.
            String key = matcher.toMatchResult().group();
            key = key.substring(1, (key.length() - 1));
            // A key mapped to null is skipped, as is one not in the map.
            if (lookups.containsKey(key)) {
                // check null
                if (lookups.get(key) != null) {
                    EmojiData d = lookups.get(key);
                    Drawable icon = context.getResources().getDrawable(d.resSmall);
                    // Scales the small drawable to 90% and truncates toward zero. For example, a
                    // 40x40 intrinsic size becomes 36x36.
                    int width = (int) (icon.getIntrinsicWidth() * 0.9);
                    int height = (int) (icon.getIntrinsicHeight() * 0.9);
                    icon.setBounds(0, 0, width, height);

                    // Skips a range that already carries an ApngImageSpan, so running again on the
                    // same text adds no stacked spans.
                    ApngImageSpan[] spans = spannable.getSpans(matcher.start(), matcher.end(), ApngImageSpan.class);
                    if (spans == null || spans.length == 0) {
                        spannable.setSpan(createSpan(context, icon, vDraw, d, callback, isFastMode), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }

        }
    }

    private static void addEmoticonsAuto(Context context, Spannable spannable, int vSize, int vDraw, ITextRenderCallback callback, boolean isFastMode) {
        Matcher matcher = PATTERN.matcher(spannable);
        while (matcher.find()) {
            String key = matcher.toMatchResult().group();
            key = key.substring(1, (key.length() - 1));
            if (lookups.containsKey(key)) {
                // check null
                if (lookups.get(key) != null) {
                    EmojiData d = lookups.get(key);
                    Drawable icon = context.getResources().getDrawable(d.resSmall);
                    icon.setBounds(0, 0, vSize, vSize);

                    ApngImageSpan[] spans = spannable.getSpans(matcher.start(), matcher.end(), ApngImageSpan.class);
                    if (spans == null || spans.length == 0) {
                        // A match always spans at least the two brackets, so this check never
                        // fails for this pattern.
                        if (matcher.end() - matcher.start() > 0) { // Only care if the match is not empty
                            spannable.setSpan(createSpan(context, icon, vDraw, d, callback, isFastMode), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                    }
                }
            }

        }
    }

    private static void addEmoticonsLarge(Context context, Spannable spannable, ITextRenderCallback callback, boolean isFastMode) {
        Matcher matcher = PATTERN.matcher(spannable);
        while (matcher.find()) {
            String key = matcher.toMatchResult().group();
            key = key.substring(1, (key.length() - 1));
            if (lookups.containsKey(key)) {
                // check null
                if (lookups.get(key) != null) {
                    EmojiData d = lookups.get(key);
                    Drawable icon = context.getResources().getDrawable(d.resBig);
                    icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());

                    ApngImageSpan[] spans = spannable.getSpans(matcher.start(), matcher.end(), ApngImageSpan.class);
                    if (spans == null || spans.length == 0) {

                        if (matcher.end() - matcher.start() > 0) { // Only care if the match is not empty
                            // Large emoji pass 0 for vDraw and keep the big drawable at its
                            // intrinsic size.
                            spannable.setSpan(createSpan(context, icon, 0, d, callback, isFastMode), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                    }
                }
            }

        }
    }

    private static ApngImageSpan createSpan(Context context, Drawable icon, int vDraw, EmojiData d, ITextRenderCallback callback, boolean isFastMode) {
        if (isFastMode) {
            // Fast mode ignores icon and vDraw and builds the span from the resBig resource and
            // the string for strId. An EmojiData made with the tag constructor has strId -1, so
            // getString would be given -1 here.
            return new ApngImageSpan(context, context.getString(d.strId), d.resBig, callback);
        } else {
            return new ApngImageSpan(icon, vDraw);
        }
    }

    public static CharSequence emoticonify(Context context, CharSequence cs, int vDraw, ITextRenderCallback callback, boolean isFastMode) {
        // Empty input is returned as the same object, with no copy. Otherwise a new
        // SpannableStringBuilder is returned, and the caller's text is left unchanged.
        if (cs.length() == 0) {
            return cs;
        }

        // Add the smilies to the text.
        Spannable content = new SpannableStringBuilder(cs);
        addEmoticons(context, content, vDraw, callback, isFastMode);

        return content;
    }

    public static CharSequence emoticonifyAuto(Context context, CharSequence cs, float fontSize, int vDraw, ITextRenderCallback callback, boolean isFastMode) {
        if (cs.length() == 0) {
            return cs;
        }

        // Add the smilies to the text.
        Spannable content = new SpannableStringBuilder(cs);
        // The icon is sized from the font, not from the drawable. For example, fontSize 20 gives
        // (int)(28.0) = 28, a 28x28 square.
        addEmoticonsAuto(context, content, (int) (fontSize * 1.4F), vDraw, callback, isFastMode);

        return content;
    }

    public static CharSequence emoticonifyLarge(Context context, CharSequence cs, ITextRenderCallback callback, boolean isFastMode) {
        if (cs.length() == 0) {
            return cs;
        }

        // Add the smilies to the text.
        Spannable content = new SpannableStringBuilder(cs);
        addEmoticonsLarge(context, content, callback, isFastMode);

        return content;
    }

    /**
     * The lists are searched in a fixed order, and the first match wins: emojis_yellow_new, then
     * emojis, then emojis_yellow. Returns null when no entry has this strId.
     */
    public static final EmojiData lookup(int strId) {
        for (EmojiData d : emojis_yellow_new) {
            if (d.strId == strId) {
                return d;
            }
        }
        for (EmojiData d : emojis) {
            if (d.strId == strId) {
                return d;
            }
        }
        for (EmojiData d : emojis_yellow) {
            if (d.strId == strId) {
                return d;
            }
        }
        return null;
    }

    /**
     * Only emojis_yellow_new is searched by tag. Entries made with the strId constructor have a
     * null tag; TextUtils.equals treats two nulls as equal, so a null tag returns the first such
     * entry.
     */
    public static final EmojiData lookup(String tag) {
        for (EmojiData d : emojis_yellow_new) {
            if (TextUtils.equals(tag, d.tag)) {
                return d;
            }
        }
        return null;
    }

    public static void addEmoticons(Context context, Spannable spannable, String text, int start, int end, int vDraw, ITextRenderCallback callback, boolean isFastMode) {
        // The match is run on text, but the span is placed at start..end of spannable. The caller
        // must make sure text sits at that range.
        Matcher matcher = PATTERN.matcher(text);
        int count = 0;
        while (matcher.find()) {
            // More than one emoji: fall back to scanning the whole spannable
            if (++count > 1) {
                addEmoticons(context, spannable, vDraw, callback, isFastMode);
                return;
            }
        }
        if (count == 1) {
            // Only reached when text holds exactly one bracketed match. The key is taken by
            // stripping text's first and last characters, so it is right only when text is the
            // bracket token itself. With "a[x]" the key becomes "[x" and misses the map.
            String key = text.substring(1, (text.length() - 1));
            if (lookups.containsKey(key)) {
                // check null
                if (lookups.get(key) != null) {
                    EmojiData d = lookups.get(key);
                    Drawable icon = context.getResources().getDrawable(d.resSmall);
                    int width = (int) (icon.getIntrinsicWidth() * 0.9);
                    int height = (int) (icon.getIntrinsicHeight() * 0.9);
                    icon.setBounds(0, 0, width, height);

                    ApngImageSpan[] spans = spannable.getSpans(start, end, ApngImageSpan.class);
                    if (spans == null || spans.length == 0) {
                        spannable.setSpan(createSpan(context, icon, vDraw, d, callback, isFastMode), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
    }

}
