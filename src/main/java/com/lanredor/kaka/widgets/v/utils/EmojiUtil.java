/*
 * Turns bracketed tokens such as "[Clap]" in chat text into inline ApngImageSpan images, using a
 * static catalogue of emoji entries and a map from alias text to entry. The static initializer
 * fills emojis_yellow and emojis_yellow_new with EmojiData entries, each holding a string id, a
 * small drawable and a large drawable. It then fills lookups with alias keys, and each value is
 * resolved through lookup(int), which scans the lists with emojis_yellow_new first. The
 * emoticonify methods copy the input into a SpannableStringBuilder and pass it to a matching add
 * method. That method finds each [..] token with PATTERN, looks up the inner text and, unless an
 * ApngImageSpan already covers the token, attaches a span built by createSpan. Every member is
 * static, so the lists and map are filled by class initialization before any scan can read them.
 */
package com.lanredor.kaka.widgets.v.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.lanredor.kaka.R;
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

    /**
     * The reluctant .*? stops at the first closing bracket, so "[a] and [b]" gives two matches,
     * "[a]" and "[b]", rather than one match spanning both. Brackets do not nest: "[[x]]" matches
     * "[[x]", whose inner key is "[x". An empty pair "[]" also matches, and its key is the empty
     * string.
     */
    private static final String EMOTICON_REGEXP = "\\[(.*?)\\]";
    /**
     * Compiled once when the class loads and shared by every scan. A Pattern holds no match state,
     * and each method creates its own Matcher, so separate calls never share a position.
     */
    private static final Pattern PATTERN = Pattern.compile(EMOTICON_REGEXP);
    public static final String TAG = "EmojiUtil";

    /**
     * One catalogue entry: a string resource id for the emoji, the drawable drawn at text size,
     * and the larger drawable used by addEmoticonsLarge and by the fast-mode span. lookup(int)
     * compares entries by strId and lookup(String) compares them by tag.
     */
    public static class EmojiData {

        /**
         * String resource id that createSpan resolves with context.getString in fast mode. The tag
         * constructor sets it to -1, which is not a resource id, so only entries built from an id
         * can go through the fast-mode branch.
         */
        public final int strId;
        /**
         * Drawable read by addEmoticons and addEmoticonsAuto. Those methods resize it, to 90% of
         * its intrinsic size or to a fixed square, before wrapping it in a span.
         */
        public final int resSmall;
        /**
         * Drawable drawn at its intrinsic size by addEmoticonsLarge. In fast mode createSpan
         * passes it to the span as a resource id instead of a Drawable.
         */
        public final int resBig;
        /**
         * Only the String constructor sets this field, so entries built from an id keep it null.
         * This matters to lookup(String), because TextUtils.equals treats two nulls as equal.
         */
        public String tag;

        /**
         * Every entry added in the static block uses this constructor, so each of them has a real
         * strId and a null tag.
         */
        public EmojiData(int strId, int resSmall, int resBig) {
            this.strId = strId;
            this.resSmall = resSmall;
            this.resBig = resBig;
        }

        /**
         * Builds an entry keyed by text rather than by a resource id. strId is fixed at -1, so
         * lookup(int) matches such an entry only when called with -1, and fast-mode rendering
         * cannot resolve a name for it.
         */
        public EmojiData(String input, int resSmall, int resBig) {
            this.tag = input;
            this.resSmall = resSmall;
            this.resBig = resBig;
            this.strId = -1;
        }

    }

    /**
     * Scanned second by lookup(int), after emojis_yellow_new and before emojis_yellow. An id found
     * here hides any entry with the same id in emojis_yellow.
     */
    public static final ArrayList<EmojiData> emojis = new ArrayList<EmojiData>();
    /**
     * Scanned last by lookup(int). When an id also appears in emojis_yellow_new, lookup stops at
     * that earlier copy, so the entry here is never what an alias resolves to.
     */
    public static final ArrayList<EmojiData> emojis_yellow = new ArrayList<EmojiData>();
    /**
     * Scanned first by lookup(int), and the only list lookup(String) reads. Its entries therefore
     * win whenever an id appears in more than one list.
     */
    public static final ArrayList<EmojiData> emojis_yellow_new = new ArrayList<EmojiData>();
    /**
     * Maps the text found between brackets to its entry; the add methods read only this map. It is
     * declared as Map but built as HashMap, which is what the (HashMap) casts in the static block
     * rely on. Any other Map implementation here would make those casts throw ClassCastException
     * during class initialization. A value can be null when lookup(int) finds no entry, which is
     * why each scanner checks get() against null.
     */
    public static final Map<String, EmojiData> lookups = new HashMap<String, EmojiData>();

    static {
        // Order within each list is the order lookup(int) tries entries. Moving an entry within a
        // list or between lists can change which drawables an id resolves to.
        emojis_yellow.add(new EmojiData(R.string.EMOTICON_SLEEP, R.drawable.emoticon_sleep,
                R.drawable.emoticon_sleep_large));
        emojis_yellow.add(new EmojiData(R.string.EMOTICON_CRY, R.drawable.emoticon_cry,
                R.drawable.emoticon_cry_large));
        emojis_yellow.add(new EmojiData(R.string.EMOTICON_AWKWARD, R.drawable.emoticon_awkward,
                R.drawable.emoticon_awkward_large));
        // Here EMOTICON_ANGRY_Y shares emoticon_angry_large as its big drawable with
        // EMOTICON_ANGRY on the next entry, while keeping its own small drawable.
        // emojis_yellow_new gives the same id emoticon_angry_y_large, and that copy is the one
        // lookup(int) returns.
        emojis_yellow.add(new EmojiData(R.string.EMOTICON_ANGRY_Y, R.drawable.emoticon_angry_y,
                R.drawable.emoticon_angry_large));
        emojis_yellow.add(new EmojiData(R.string.EMOTICON_ANGRY, R.drawable.emoticon_angry,
                R.drawable.emoticon_angry_large));
        emojis_yellow.add(new EmojiData(R.string.EMOTICON_SQUINT, R.drawable.emoticon_squint,
                R.drawable.emoticon_squint_large));
        // Entries with a _Y id, such as this one and the BLUSH_Y and HEART_Y entries below, use _y
        // drawables for both sizes, so they look different from any unsuffixed id.
        emojis_yellow.add(new EmojiData(R.string.EMOTICON_GRIN_Y, R.drawable.emoticon_grin_y,
                R.drawable.emoticon_grin_large_y));
        emojis_yellow.add(new EmojiData(R.string.EMOTICON_SUPRISED, R.drawable.emoticon_suprised,
                R.drawable.emoticon_suprised_large));
        emojis_yellow.add(new EmojiData(R.string.EMOTICON_UNHAPPY, R.drawable.emoticon_unhappy,
                R.drawable.emoticon_unhappy_large));
        emojis_yellow.add(new EmojiData(R.string.EMOTICON_BLUSH_Y, R.drawable.emoticon_blush_y,
                R.drawable.emoticon_blush_large_y));
        emojis_yellow.add(new EmojiData(R.string.EMOTICON_GOCRAZY, R.drawable.emoticon_gocrazy,
                R.drawable.emoticon_gocrazy_large));
        emojis_yellow.add(new EmojiData(R.string.EMOTICON_VOMIT, R.drawable.emoticon_vomit,
                R.drawable.emoticon_vomit_large));
        emojis_yellow.add(new EmojiData(R.string.EMOTICON_CHUCKLE, R.drawable.emoticon_chuckle,
                R.drawable.emoticon_chuckle_large));
        emojis_yellow.add(new EmojiData(R.string.EMOTICON_JOYFUL, R.drawable.emoticon_joyful,
                R.drawable.emoticon_joyful_large));
        emojis_yellow.add(new EmojiData(R.string.EMOTICON_SILGHT, R.drawable.emoticon_silght,
                R.drawable.emoticon_silght_large));
        emojis_yellow.add(new EmojiData(R.string.EMOTICON_SMUG, R.drawable.emoticon_smug,
                R.drawable.emoticon_smug_large));
        emojis_yellow.add(new EmojiData(R.string.EMOTICON_DELICIOUS, R.drawable.emoticon_delicious,
                R.drawable.emoticon_delicious_large));
        emojis_yellow.add(new EmojiData(R.string.EMOTICON_DROWSY, R.drawable.emoticon_drowsy,
                R.drawable.emoticon_drowsy_large));
        emojis_yellow.add(new EmojiData(R.string.EMOTICON_NERVERS, R.drawable.emoticon_nervers,
                R.drawable.emoticon_nervers_large));
        emojis_yellow.add(new EmojiData(R.string.EMOTICON_SWEAT, R.drawable.emoticon_sweat,
                R.drawable.emoticon_sweat_large));
        emojis_yellow.add(new EmojiData(R.string.EMOTICON_YOCK, R.drawable.emoticon_yock,
                R.drawable.emoticon_yock_large));
        emojis_yellow.add(new EmojiData(R.string.EMOTICON_COMMANDO, R.drawable.emoticon_commando,
                R.drawable.emoticon_commando_large));
        emojis_yellow.add(new EmojiData(R.string.EMOTICON_DETERMINED, R.drawable.emoticon_determined,
                R.drawable.emoticon_determined_large));
        emojis_yellow.add(new EmojiData(R.string.EMOTICON_SCOLD, R.drawable.emoticon_scold,
                R.drawable.emoticon_scold_large));
        emojis_yellow.add(new EmojiData(R.string.EMOTICON_QUESTION, R.drawable.emoticon_question,
                R.drawable.emoticon_question_large));
        emojis_yellow.add(new EmojiData(R.string.EMOTICON_SH, R.drawable.emoticon_sh,
                R.drawable.emoticon_sh_large));
        emojis_yellow.add(new EmojiData(R.string.EMOTICON_FAINT, R.drawable.emoticon_faint,
                R.drawable.emoticon_faint_large));
        emojis_yellow.add(new EmojiData(R.string.EMOTICON_TOASTED, R.drawable.emoticon_toasted,
                R.drawable.emoticon_toasted_large));
        emojis_yellow.add(new EmojiData(R.string.EMOTICON_SKULL, R.drawable.emoticon_skull,
                R.drawable.emoticon_skull_large));
        emojis_yellow.add(new EmojiData(R.string.EMOTICON_HAMMER, R.drawable.emoticon_hammer,
                R.drawable.emoticon_hammer_large));
        emojis_yellow.add(new EmojiData(R.string.EMOTICON_BYE, R.drawable.emoticon_bye,
                R.drawable.emoticon_bye_large));
        emojis_yellow.add(new EmojiData(R.string.EMOTICON_SPEECHLESS, R.drawable.emoticon_speechless,
                R.drawable.emoticon_speechless_large));
        emojis_yellow.add(new EmojiData(R.string.EMOTICON_NOSEPICK, R.drawable.emoticon_nosepick,
                R.drawable.emoticon_nosepick_large));
        emojis_yellow.add(new EmojiData(R.string.EMOTICON_CLAP, R.drawable.emoticon_clap,
                R.drawable.emoticon_clap_large));
        emojis_yellow.add(new EmojiData(R.string.EMOTICON_EMBARRASSED,
                R.drawable.emoticon_embarrassed, R.drawable.emoticon_embarrassed_large));
        emojis_yellow.add(new EmojiData(R.string.EMOTICON_TRICK, R.drawable.emoticon_trick,
                R.drawable.emoticon_trick_large));
        emojis_yellow.add(new EmojiData(R.string.EMOTICON_BAHL, R.drawable.emoticon_bahl,
                R.drawable.emoticon_bahl_large));
        emojis_yellow.add(new EmojiData(R.string.EMOTICON_BAHR, R.drawable.emoticon_bahr,
                R.drawable.emoticon_bahr_large));
        emojis_yellow.add(new EmojiData(R.string.EMOTICON_YAWN, R.drawable.emoticon_yawn,
                R.drawable.emoticon_yawn_large));
        emojis_yellow.add(new EmojiData(R.string.EMOTICON_POOH_POOH, R.drawable.emoticon_poohpooh,
                R.drawable.emoticon_poohpooh_large));
        emojis_yellow.add(new EmojiData(R.string.EMOTICON_WRONGED, R.drawable.emoticon_wronged,
                R.drawable.emoticon_wronged_large));
        emojis_yellow.add(new EmojiData(R.string.EMOTICON_SAD, R.drawable.emoticon_sad, R.drawable.emoticon_sad_large));
        emojis_yellow.add(new EmojiData(R.string.EMOTICON_SLY, R.drawable.emoticon_sly, R.drawable.emoticon_sly_large));
        emojis_yellow.add(new EmojiData(R.string.EMOTICON_POUT, R.drawable.emoticon_pout,
                R.drawable.emoticon_pout_large));
        emojis_yellow.add(new EmojiData(R.string.EMOTICON_SCARE, R.drawable.emoticon_scare,
                R.drawable.emoticon_scare_large));
        emojis_yellow.add(new EmojiData(R.string.EMOTICON_WHIMPER, R.drawable.emoticon_whimper,
                R.drawable.emoticon_whimper_large));
        emojis_yellow.add(new EmojiData(R.string.EMOTICON_COMPLACENT,
                R.drawable.emoticon_complacent, R.drawable.emoticon_complacent_large));
        emojis_yellow.add(new EmojiData(R.string.EMOTICON_MASK, R.drawable.emoticon_mask,
                R.drawable.emoticon_mask_large));
        emojis_yellow.add(new EmojiData(R.string.EMOTICON_YEAH, R.drawable.emoticon_yeah,
                R.drawable.emoticon_yeah_large));
        emojis_yellow.add(new EmojiData(R.string.EMOTICON_GOOD, R.drawable.emoticon_good,
                R.drawable.emoticon_good_large));
        emojis_yellow.add(new EmojiData(R.string.EMOTICON_FACEPLAM, R.drawable.emoticon_faceplam,
                R.drawable.emoticon_faceplam_large));
        emojis_yellow.add(new EmojiData(R.string.EMOTICON_SLAP, R.drawable.emoticon_slap,
                R.drawable.emoticon_slap_large));
        emojis_yellow.add(new EmojiData(R.string.EMOTICON_HEART_Y, R.drawable.emoticon_heart_y,
                R.drawable.emoticon_heart_large_y));
        emojis_yellow.add(new EmojiData(R.string.EMOTICON_BROKENHEART,
                R.drawable.emoticon_brokenheart, R.drawable.emoticon_brokenheart_large));
        emojis_yellow.add(new EmojiData(R.string.EMOTICON_LIPS, R.drawable.emoticon_lips,
                R.drawable.emoticon_lips_large));
        // Last entry of emojis_yellow; the list has exactly as many entries as add calls above.
        // Several of its ids are repeated in emojis_yellow_new, and only the ids that are not
        // repeated are resolved from this list.
        emojis_yellow.add(new EmojiData(R.string.EMOTICON_CRUSH_ON_YOU,
                R.drawable.emoticon_crushonyou, R.drawable.emoticon_crushonyou_large));


        // Several ids below repeat entries from emojis_yellow, such as EMOTICON_CRY, EMOTICON_SLY,
        // EMOTICON_WHIMPER and EMOTICON_ANGRY. Because lookup(int) reads this list first, these
        // copies are the ones that alias values point at.
        emojis_yellow_new.add(new EmojiData(R.string.EMOTICON_CRY, R.drawable.emoticon_cry,
                R.drawable.emoticon_cry_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOTICON_SLY, R.drawable.emoticon_sly,
                R.drawable.emoticon_sly_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOTICON_WHIMPER, R.drawable.emoticon_whimper,
                R.drawable.emoticon_whimper_large));
        // NEW_EMOJI_AH is used both here and by the register calls near the end of the static
        // block. Its entry must stay in some list, or lookup would return null for it.
        emojis_yellow_new.add(new EmojiData(R.string.NEW_EMOJI_AH, R.drawable.emoji_ah,
                R.drawable.emoji_ah_large));
        emojis_yellow_new.add(new EmojiData(R.string.NEW_EMOJI_SILENT, R.drawable.emoji_silent,
                R.drawable.emoji_silent_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOJI_6, R.drawable.emoji_6,
                R.drawable.emoji_6_large));
        emojis_yellow_new.add(new EmojiData(R.string.NEW_EMOJI_SHOCK, R.drawable.emoji_shock,
                R.drawable.emoji_shock_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOTICON_CONFUSED,
                R.drawable.emoticon_confused, R.drawable.emoticon_confused_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOTICON_ANGRY, R.drawable.emoticon_angry,
                R.drawable.emoticon_angry_large));
        // EMOJI_10 draws with the emoticon_stars resources, so the drawable names do not follow
        // the id number.
        emojis_yellow_new.add(new EmojiData(R.string.EMOJI_10, R.drawable.emoticon_stars,
                R.drawable.emoticon_stars_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOJI_11, R.drawable.emoji_11,
                R.drawable.emoji_11_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOTICON_ANGRY_Y, R.drawable.emoticon_angry_y,
                R.drawable.emoticon_angry_y_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOJI_12, R.drawable.emoji_12,
                R.drawable.emoji_12_large));
        // EMOTICON_DOH draws with the emoticon_ohnoes resources.
        emojis_yellow_new.add(new EmojiData(R.string.EMOTICON_DOH, R.drawable.emoticon_ohnoes,
                R.drawable.emoticon_ohnoes_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOJI_14, R.drawable.emoji_14,
                R.drawable.emoji_14_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOJI_15, R.drawable.emoji_15,
                R.drawable.emoji_15_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOJI_16, R.drawable.emoji_16,
                R.drawable.emoji_16_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOJI_17, R.drawable.emoji_17,
                R.drawable.emoji_17_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOJI_18, R.drawable.emoji_18,
                R.drawable.emoji_18_large));
        emojis_yellow_new.add(new EmojiData(R.string.NEW_EMOJI_FEAR, R.drawable.emoji_fear,
                R.drawable.emoji_fear_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOJI_19, R.drawable.emoji_19,
                R.drawable.emoji_19_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOJI_20, R.drawable.emoji_20,
                R.drawable.emoji_20_large));
        // EMOTICON_LIPS_SEALED draws with the emoticon_lips_are_sealed resources, which is a
        // different pair from EMOTICON_LIPS in emojis_yellow.
        emojis_yellow_new.add(new EmojiData(R.string.EMOTICON_LIPS_SEALED,
                R.drawable.emoticon_lips_are_sealed, R.drawable.emoticon_lips_are_sealed_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOJI_23, R.drawable.emoji_23,
                R.drawable.emoji_23_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOJI_24, R.drawable.emoji_24,
                R.drawable.emoji_24_large));
        emojis_yellow_new.add(new EmojiData(R.string.NEW_EMOJI_VOMIT, R.drawable.emoji_vomit,
                R.drawable.emoji_vomit_large));
        emojis_yellow_new.add(new EmojiData(R.string.NEW_EMOJI_WATERMELON,
                R.drawable.emoji_watermelon, R.drawable.emoji_watermelon_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOTICON_KISS, R.drawable.emoticon_kiss,
                R.drawable.emoticon_kiss_large));
        emojis_yellow_new.add(new EmojiData(R.string.NEW_EMOJI_CRYING, R.drawable.emoji_crying,
                R.drawable.emoji_crying_large));
        emojis_yellow_new.add(new EmojiData(R.string.NEW_EMOJI_APPLAUSE,
                R.drawable.emoji_applause, R.drawable.emoji_applause_large));
        emojis_yellow_new.add(new EmojiData(R.string.NEW_EMOJI_SICK, R.drawable.emoji_sick,
                R.drawable.emoji_sick_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOJI_26, R.drawable.emoji_26,
                R.drawable.emoji_26_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOJI_27, R.drawable.emoji_27,
                R.drawable.emoji_27_large));


        // The EMOJI_n ids are not added in numeric order, and some numbers never appear in these
        // lists. Only the list order matters to lookup(int); the numbers do not.
        emojis_yellow_new.add(new EmojiData(R.string.EMOJI_29, R.drawable.emoji_29,
                R.drawable.emoji_29_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOJI_30, R.drawable.emoji_30,
                R.drawable.emoji_30_large));
        emojis_yellow_new.add(new EmojiData(R.string.NEW_EMOJI_SHH, R.drawable.emoji_shh,
                R.drawable.emoji_shh_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOJI_31, R.drawable.emoji_31,
                R.drawable.emoji_31_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOJI_40, R.drawable.emoji_40,
                R.drawable.emoji_40_large));

        emojis_yellow_new.add(new EmojiData(R.string.NEW_EMOJI_NOSE_PICKING,
                R.drawable.emoji_nose_picking, R.drawable.emoji_nose_picking_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOJI_41, R.drawable.emoji_41,
                R.drawable.emoji_41_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOJI_42, R.drawable.emoji_42,
                R.drawable.emoji_42_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOTICON_YEAH, R.drawable.emoticon_yeah,
                R.drawable.emoticon_yeah_large));
        // EMOTICON_DISAPPOINTED draws with the emoticon_foot_in_mouth resources.
        emojis_yellow_new.add(new EmojiData(R.string.EMOTICON_DISAPPOINTED,
                R.drawable.emoticon_foot_in_mouth, R.drawable.emoticon_foot_in_mouth_large));
        emojis_yellow_new.add(new EmojiData(R.string.NEW_EMOJI_SINISTER_SMILE,
                R.drawable.emoji_sinister_smile, R.drawable.emoji_sinister_smile_large));

        emojis_yellow_new.add(new EmojiData(R.string.NEW_EMOJI_WIPE_SWEAT,
                R.drawable.emoji_wipe_sweat, R.drawable.emoji_wipe_sweat_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOTICON_STUPEFIED,
                R.drawable.emoticon_stupefied, R.drawable.emoticon_stupefied_large));

        emojis_yellow_new.add(new EmojiData(R.string.EMOJI_44, R.drawable.emoji_44,
                R.drawable.emoji_44_large));

        emojis_yellow_new.add(new EmojiData(R.string.EMOJI_45, R.drawable.emoji_45,
                R.drawable.emoji_45_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOJI_46, R.drawable.emoji_46,
                R.drawable.emoji_46_large));
        emojis_yellow_new.add(new EmojiData(R.string.NEW_EMOJI_TITTER, R.drawable.emoji_titter,
                R.drawable.emoji_titter_large));

        emojis_yellow_new.add(new EmojiData(R.string.EMOJI_47, R.drawable.emoji_47,
                R.drawable.emoji_47_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOJI_48, R.drawable.emoji_48,
                R.drawable.emoji_48_large));
        // EMOTICON_POOH_POOH, EMOTICON_MASK (282), EMOTICON_QUESTION (290), EMOTICON_JOYFUL (295)
        // and EMOTICON_AWKWARD (297) repeat emojis_yellow entries with the same drawables. They
        // resolve from this list because it is scanned first.
        emojis_yellow_new.add(new EmojiData(R.string.EMOTICON_POOH_POOH,
                R.drawable.emoticon_poohpooh, R.drawable.emoticon_poohpooh_large));

        emojis_yellow_new.add(new EmojiData(R.string.EMOTICON_MASK, R.drawable.emoticon_mask,
                R.drawable.emoticon_mask_large));


        emojis_yellow_new.add(new EmojiData(R.string.NEW_EMOJI_DESPISE, R.drawable.emoji_despise,
                R.drawable.emoji_despise_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOJI_50, R.drawable.emoji_50,
                R.drawable.emoji_50_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOTICON_QUESTION,
                R.drawable.emoticon_question, R.drawable.emoticon_question_large));
        emojis_yellow_new.add(new EmojiData(R.string.NEW_EMOJI_HAHE, R.drawable.emoji_hahe,
                R.drawable.emoji_hahe_large));

        emojis_yellow_new.add(new EmojiData(R.string.EMOTICON_JOYFUL, R.drawable.emoticon_joyful,
                R.drawable.emoticon_joyful_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOTICON_AWKWARD, R.drawable.emoticon_awkward,
                R.drawable.emoticon_awkward_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOJI_51, R.drawable.emoji_51,
                R.drawable.emoji_51_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOJI_52, R.drawable.emoji_52,
                R.drawable.emoji_52_large));

        emojis_yellow_new.add(new EmojiData(R.string.EMOTICON_TRICK, R.drawable.emoticon_trick,
                R.drawable.emoticon_trick_large));

        emojis_yellow_new.add(new EmojiData(R.string.EMOTICON_BROKENHEART,
                R.drawable.emoticon_brokenheart, R.drawable.emoticon_brokenheart_large));

        emojis_yellow_new.add(new EmojiData(R.string.NEW_EMOJI_LOVE, R.drawable.emoji_love,
                R.drawable.emoji_love_large));
        // EMOTICON_ROSE, like EMOTICON_POOP at 316 and EMOTICON_HUG at 384, keeps an EMOTICON_ id
        // but draws with emoji_ resources.
        emojis_yellow_new.add(new EmojiData(R.string.EMOTICON_ROSE, R.drawable.emoji_rose,
                R.drawable.emoji_rose_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOTICON_WILT, R.drawable.emoticon_wilt,
                R.drawable.emoticon_wilt_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOTICON_POOP, R.drawable.emoji_poop,
                R.drawable.emoji_poop_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOTICON_BYE, R.drawable.emoticon_bye,
                R.drawable.emoticon_bye_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOJI_53, R.drawable.emoji_53,
                R.drawable.emoji_53_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOTICON_FROWN, R.drawable.emoticon_frown,
                R.drawable.emoticon_frown_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOTICON_HOT, R.drawable.emoticon_hot,
                R.drawable.emoticon_hot_large));


        emojis_yellow_new.add(new EmojiData(R.string.EMOJI_54, R.drawable.emoji_54,
                R.drawable.emoji_54_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOTICON_SMILE, R.drawable.emoticon_smile,
                R.drawable.emoticon_smile_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOTICON_SAD, R.drawable.emoticon_sad,
                R.drawable.emoticon_sad_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOTICON_UNDECIDED,
                R.drawable.emoticon_undecided, R.drawable.emoticon_undecided_large));


        emojis_yellow_new.add(new EmojiData(R.string.NEW_EMOJI_WITTY, R.drawable.emoji_witty,
                R.drawable.emoji_witty_large));
        emojis_yellow_new.add(new EmojiData(R.string.NEW_EMOJI_BOMB, R.drawable.emoji_bomb,
                R.drawable.emoji_bomb_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOJI_56, R.drawable.emoji_56,
                R.drawable.emoji_56_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOJI_57, R.drawable.emoji_57,
                R.drawable.emoji_57_large));
        emojis_yellow_new.add(new EmojiData(R.string.NEW_EMOJI_GET_RICH,
                R.drawable.emoji_get_rich, R.drawable.emoji_get_rich_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOJI_58, R.drawable.emoji_58,
                R.drawable.emoji_58_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOJI_59, R.drawable.emoji_59,
                R.drawable.emoji_59_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOJI_60, R.drawable.emoji_60,
                R.drawable.emoji_60_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOJI_61, R.drawable.emoji_61,
                R.drawable.emoji_61_large));
        emojis_yellow_new.add(new EmojiData(R.string.NEW_EMOJI_LEISURELY,
                R.drawable.emoji_leisurely, R.drawable.emoji_leisurely_large));


        emojis_yellow_new.add(new EmojiData(R.string.EMOJI_62, R.drawable.emoji_62,
                R.drawable.emoji_62_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOTICON_PEACE, R.drawable.emoticon_peace,
                R.drawable.emoticon_peace_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOJI_63, R.drawable.emoji_63,
                R.drawable.emoji_63_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOTICON_FIST, R.drawable.emoticon_fist,
                R.drawable.emoticon_fist_large));
        // EMOJI_21 has an entry only here. All of its aliases registered later therefore depend on
        // this line for a non-null lookup result.
        emojis_yellow_new.add(new EmojiData(R.string.EMOJI_21, R.drawable.emoji_21,
                R.drawable.emoji_21_large));


        emojis_yellow_new.add(new EmojiData(R.string.NEW_EMOJI_SEDUCTION,
                R.drawable.emoji_seduction, R.drawable.emoji_seduction_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOTICON_SUN, R.drawable.emoticon_sun,
                R.drawable.emoticon_sun_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOTICON_MOON, R.drawable.emoticon_moon,
                R.drawable.emoticon_moon_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOTICON_CLEAVER, R.drawable.emoticon_cleaver,
                R.drawable.emoticon_cleaver_large));
        emojis_yellow_new.add(new EmojiData(R.string.NEW_EMOJI_RED_ENVELOPES,
                R.drawable.emoji_red_envelopes, R.drawable.emoji_red_envelopes_large));


        emojis_yellow_new.add(new EmojiData(R.string.EMOTICON_HUG, R.drawable.emoji_hug,
                R.drawable.emoji_hug_large));
        emojis_yellow_new.add(new EmojiData(R.string.NEW_EMOJI_PIGHEAD, R.drawable.emoji_pighead,
                R.drawable.emoji_pighead_large));
        emojis_yellow_new.add(new EmojiData(R.string.NEW_EMOJI_CELEBRATE,
                R.drawable.emoji_celebrate, R.drawable.emoji_celebrate_large));
        emojis_yellow_new.add(new EmojiData(R.string.NEW_EMOJI_GIFT, R.drawable.emoji_gift,
                R.drawable.emoji_gift_large));
        emojis_yellow_new.add(new EmojiData(R.string.NEW_EMOJI_BEER, R.drawable.emoji_beer,
                R.drawable.emoji_beer_large));
        emojis_yellow_new.add(new EmojiData(R.string.NEW_EMOJI_LIPS, R.drawable.emoji_lips,
                R.drawable.emoji_lips_large));


        emojis_yellow_new.add(new EmojiData(R.string.EMOTICON_COFFEE, R.drawable.emoticon_coffee,
                R.drawable.emoticon_coffee_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOTICON_THUMBS_UP,
                R.drawable.emoticon_thumbs_up, R.drawable.emoticon_thumbs_up_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOTICON_THUMBS_DOWN,
                R.drawable.emoticon_thumbs_down, R.drawable.emoticon_thumbs_down_large));

        emojis_yellow_new.add(new EmojiData(R.string.EMOJI_69, R.drawable.emoji_69,
                R.drawable.emoji_69_large));
        emojis_yellow_new.add(new EmojiData(R.string.NEW_EMOJI_THS, R.drawable.emoji_ths,
                R.drawable.emoji_ths_large));

        emojis_yellow_new.add(new EmojiData(R.string.EMOTICON_SHAKE, R.drawable.emoticon_shake,
                R.drawable.emoticon_shake_large));

        emojis_yellow_new.add(new EmojiData(R.string.EMOJI_70, R.drawable.emoji_70,
                R.drawable.emoji_70_large));
        // The drawables here use the emojis_ prefix rather than emoji_.
        emojis_yellow_new.add(new EmojiData(R.string.NEW_EMOJI_BAOQUAN,
                R.drawable.emojis_baoquan, R.drawable.emojis_baoquan_large));


        // NEW_EMOJI_GRIEVANCES reuses the wronged drawables that EMOTICON_WRONGED has in
        // emojis_yellow, so the two ids draw the same images.
        emojis_yellow_new.add(new EmojiData(R.string.NEW_EMOJI_GRIEVANCES, R.drawable.emoticon_wronged,
                R.drawable.emoticon_wronged_large));

        emojis_yellow_new.add(new EmojiData(R.string.EMOJI_72, R.drawable.emoji_72,
                R.drawable.emoji_72_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOJI_73, R.drawable.emoji_73,
                R.drawable.emoji_73_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOJI_74, R.drawable.emoji_74,
                R.drawable.emoji_74_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOJI_65, R.drawable.emoji_65,
                R.drawable.emoji_65_large));


        emojis_yellow_new.add(new EmojiData(R.string.EMOJI_76, R.drawable.emoji_76,
                R.drawable.emoji_76_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOJI_77, R.drawable.emoji_77,
                R.drawable.emoji_77_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOJI_75, R.drawable.emoji_75,
                R.drawable.emoji_75_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOJI_78, R.drawable.emoji_78,
                R.drawable.emoji_78_large));


        emojis_yellow_new.add(new EmojiData(R.string.EMOJI_79, R.drawable.emoji_79,
                R.drawable.emoji_79_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOJI_80, R.drawable.emoji_80,
                R.drawable.emoji_80_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOJI_81, R.drawable.emoji_81,
                R.drawable.emoji_81_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOJI_82, R.drawable.emoji_82,
                R.drawable.emoji_82_large));


        emojis_yellow_new.add(new EmojiData(R.string.EMOJI_83, R.drawable.emoji_83,
                R.drawable.emoji_83_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOJI_84, R.drawable.emoji_84,
                R.drawable.emoji_84_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOJI_85, R.drawable.emoji_85,
                R.drawable.emoji_85_large));
        // EMOTICON_CAKE draws with the emojicon_cake resources.
        emojis_yellow_new.add(new EmojiData(R.string.EMOTICON_CAKE,
                R.drawable.emojicon_cake, R.drawable.emojicon_cake_large));


        emojis_yellow_new.add(new EmojiData(R.string.EMOJI_86, R.drawable.emoji_86,
                R.drawable.emoji_86_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOJI_87, R.drawable.emoji_87,
                R.drawable.emoji_87_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOJI_88, R.drawable.emoji_88,
                R.drawable.emoji_88_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOJI_89, R.drawable.emoji_89,
                R.drawable.emoji_89_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOJI_90, R.drawable.emoji_90,
                R.drawable.emoji_90_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOJI_91, R.drawable.emoji_91,
                R.drawable.emoji_91_large));
        emojis_yellow_new.add(new EmojiData(R.string.EMOJI_92, R.drawable.emoji_92,
                R.drawable.emoji_92_large));
        // Last entry of emojis_yellow_new. Any id registered below that appears in none of the
        // three lists makes lookup(int) return null, and the scanners then skip that alias.
        emojis_yellow_new.add(new EmojiData(R.string.NEW_EMOJI_BLESSING, R.drawable.emoji_blessing,
                R.drawable.emoji_blessing_large));


        // Each put runs lookup(int) at once, a linear scan of up to three lists. EMOTICON_CLAP
        // exists only in emojis_yellow, so this call walks all of emojis_yellow_new and emojis
        // before it matches.
        lookups.put("Clap", lookup(R.string.EMOTICON_CLAP));// 英文
        lookups.put("\u9f13\u638c", lookup(R.string.EMOTICON_CLAP));// 中文
        lookups.put("Clap", lookup(R.string.EMOTICON_CLAP));
        // Registers localized aliases, each paired with the string id it resolves to
        EmojiAliasRegistry.register(R.string.EMOTICON_CLAP, (HashMap) lookups, "\u9f13\u638c", R.string.EMOTICON_CLAP, "Clap",
                R.string.EMOTICON_CLAP, "Clap", R.string.EMOTICON_CLAP, "Bertepuk Tangan");
        EmojiAliasRegistry.register(R.string.EMOTICON_CLAP, (HashMap) lookups, "Taper", R.string.EMOTICON_CLAP, "Applaudieren",
                R.string.EMOTICON_CLAP, "Applaudire", R.string.EMOTICON_CLAP, "Aplaudir");
        // The strings in one call are not tied to the leading id. Here the first two sit beside
        // EMOTICON_CLAP and the last two beside EMOTICON_ANGRY, so a single call can finish one
        // emoji and start the next.
        EmojiAliasRegistry.register(R.string.EMOTICON_CLAP, (HashMap) lookups, "Aplauso", R.string.EMOTICON_CLAP, "Alk\u0131\u015f",
                R.string.EMOTICON_ANGRY, "angry", R.string.EMOTICON_ANGRY, "\u751f\u6c14");
        EmojiAliasRegistry.register(R.string.EMOTICON_ANGRY, (HashMap) lookups, "\u30a4\u30e9\u30a4\u30e9", R.string.EMOTICON_ANGRY,
                "\u751f\u6c23", R.string.EMOTICON_ANGRY, "\ud654\ub0a8", R.string.EMOTICON_ANGRY,
                "\u0e42\u0e01\u0e23\u0e18");
        // lookups is a HashMap keyed by the exact text, so keys are case-sensitive. "marah" here
        // and "Marah" at 896 and 1168 are distinct keys.
        EmojiAliasRegistry.register(R.string.EMOTICON_ANGRY, (HashMap) lookups, "marah", R.string.EMOTICON_ANGRY, "f\u00e2ch\u00e9",
                R.string.EMOTICON_ANGRY, "ver\u00e4rgert", R.string.EMOTICON_ANGRY, "arrabbiato");
        // The last pair moves on to EMOTICON_HEART, and the next four calls continue with that id.
        EmojiAliasRegistry.register(R.string.EMOTICON_ANGRY, (HashMap) lookups, "zangado", R.string.EMOTICON_ANGRY, "enfadado",
                R.string.EMOTICON_ANGRY, "Sinirli", R.string.EMOTICON_HEART, "heart");
        EmojiAliasRegistry.register(R.string.EMOTICON_HEART, (HashMap) lookups, "\u8272", R.string.EMOTICON_HEART, "\u30e1\u30ed\u30e1\u30ed",
                R.string.EMOTICON_HEART, "\u8272", R.string.EMOTICON_HEART, "\ud558\ud2b8");
        EmojiAliasRegistry.register(R.string.EMOTICON_HEART, (HashMap) lookups, "\u0e2b\u0e37\u0e48\u0e19", R.string.EMOTICON_HEART, "hati",
                R.string.EMOTICON_HEART, "c\u0153ur", R.string.EMOTICON_HEART, "Herz");
        EmojiAliasRegistry.register(R.string.EMOTICON_HEART, (HashMap) lookups, "cuore", R.string.EMOTICON_HEART, "cora\u00e7\u00e3o",
                R.string.EMOTICON_HEART, "coraz\u00f3n", R.string.EMOTICON_HEART, "\u015e\u0131mar\u0131k");
        // A text given more than once for the same id, like "Nosepick" here and at 505, can still
        // occupy only one key in lookups.
        EmojiAliasRegistry.register(R.string.EMOTICON_NOSEPICK, (HashMap) lookups, "Nosepick", R.string.EMOTICON_NOSEPICK, "\u62a0\u9f3b",
                R.string.EMOTICON_NOSEPICK, "Nosepick", R.string.EMOTICON_NOSEPICK, "\u6473\u9f3b");
        EmojiAliasRegistry.register(R.string.EMOTICON_NOSEPICK, (HashMap) lookups, "Nosepick", R.string.EMOTICON_NOSEPICK, "Nosepick",
                R.string.EMOTICON_NOSEPICK, "Mengupil", R.string.EMOTICON_NOSEPICK, "Doigt dans le nez");
        EmojiAliasRegistry.register(R.string.EMOTICON_NOSEPICK, (HashMap) lookups, "Nasenbohren", R.string.EMOTICON_NOSEPICK, "Scaccolarsi",
                R.string.EMOTICON_NOSEPICK, "Dedo no nariz", R.string.EMOTICON_NOSEPICK, "Coger nariz");
        // This call closes EMOTICON_NOSEPICK with one pair and opens EMOTICON_LARGE_GASP with
        // three.
        EmojiAliasRegistry.register(R.string.EMOTICON_NOSEPICK, (HashMap) lookups, "Burun Kar\u0131\u015ft\u0131rma",
                R.string.EMOTICON_LARGE_GASP, "largegasp", R.string.EMOTICON_LARGE_GASP, "\u60ca\u6050",
                R.string.EMOTICON_LARGE_GASP, "\u3073\u3063\u304f\u308a");
        // The string "kaget" is also given for EMOTICON_GASP at 816. The map keeps one value per
        // key, so at most one of the two ids is what "[kaget]" resolves to.
        EmojiAliasRegistry.register(R.string.EMOTICON_LARGE_GASP, (HashMap) lookups, "\u9a5a\u6050", R.string.EMOTICON_LARGE_GASP,
                "\ub2f9\ud669", R.string.EMOTICON_LARGE_GASP, "\u0e01\u0e25\u0e31\u0e27", R.string.EMOTICON_LARGE_GASP,
                "kaget");
        EmojiAliasRegistry.register(R.string.EMOTICON_LARGE_GASP, (HashMap) lookups, "largegasp", R.string.EMOTICON_LARGE_GASP,
                "Vor Angst erstarrt", R.string.EMOTICON_LARGE_GASP, "respiro profondo", R.string.EMOTICON_LARGE_GASP,
                "grande suspiro");
        EmojiAliasRegistry.register(R.string.EMOTICON_LARGE_GASP, (HashMap) lookups, "gransorpresa", R.string.EMOTICON_LARGE_GASP, "\u015eok",
                R.string.EMOTICON_HAMMER, "Hammer", R.string.EMOTICON_HAMMER, "\u6376\u6253");
        EmojiAliasRegistry.register(R.string.EMOTICON_HAMMER, (HashMap) lookups, "Hammer", R.string.EMOTICON_HAMMER, "\u6376\u6253",
                R.string.EMOTICON_HAMMER, "Hammer", R.string.EMOTICON_HAMMER, "Hammer");
        EmojiAliasRegistry.register(R.string.EMOTICON_HAMMER, (HashMap) lookups, "Palu", R.string.EMOTICON_HAMMER, "Marteau",
                R.string.EMOTICON_HAMMER, "Hammer", R.string.EMOTICON_HAMMER, "Martello");
        // The last pair starts EMOTICON_CRAZY.
        EmojiAliasRegistry.register(R.string.EMOTICON_HAMMER, (HashMap) lookups, "Martelo", R.string.EMOTICON_HAMMER, "Martillo",
                R.string.EMOTICON_HAMMER, "D\u00f6vme", R.string.EMOTICON_CRAZY, "crazy");
        EmojiAliasRegistry.register(R.string.EMOTICON_CRAZY, (HashMap) lookups, "\u82b1\u75f4", R.string.EMOTICON_CRAZY,
                "\u30cb\u30e4\u30cb\u30e4", R.string.EMOTICON_CRAZY, "\u82b1\u7661", R.string.EMOTICON_CRAZY,
                "\uc0c1\uc0c1");
        EmojiAliasRegistry.register(R.string.EMOTICON_CRAZY, (HashMap) lookups, "\u0e02\u0e35\u0e49\u0e2b\u0e25\u0e35",
                R.string.EMOTICON_CRAZY, "tergila-gila", R.string.EMOTICON_CRAZY, "fou", R.string.EMOTICON_CRAZY,
                "verr\u00fcckt");
        EmojiAliasRegistry.register(R.string.EMOTICON_CRAZY, (HashMap) lookups, "pazzo", R.string.EMOTICON_CRAZY, "maluco",
                R.string.EMOTICON_CRAZY, "loco", R.string.EMOTICON_CRAZY, "\u00c7i\u00e7ek Delisi");
        EmojiAliasRegistry.register(R.string.EMOTICON_SMIRK, (HashMap) lookups, "smirk", R.string.EMOTICON_SMIRK, "\u5475\u5475",
                R.string.EMOTICON_SMIRK, "smirk", R.string.EMOTICON_SMIRK, "\u5475\u5475");
        EmojiAliasRegistry.register(R.string.EMOTICON_SMIRK, (HashMap) lookups, "smirk", R.string.EMOTICON_SMIRK, "smirk",
                R.string.EMOTICON_SMIRK, "menyeringai", R.string.EMOTICON_SMIRK, "sourire suffisant");
        // "Sonrisa" also appears for EMOTICON_GRIN_Y at 710, and "sonrisa" for EMOTICON_GRIN at
        // 1241 and for EMOTICON_SMILE at 793. Only the exact-case duplicates compete for one key,
        // and at most one id can win it.
        EmojiAliasRegistry.register(R.string.EMOTICON_SMIRK, (HashMap) lookups, "S\u00fcffisantes Grinsen", R.string.EMOTICON_SMIRK,
                "sorrisetto", R.string.EMOTICON_SMIRK, "sorriso matreiro", R.string.EMOTICON_SMIRK, "Sonrisa");
        // Three of the four pairs here already belong to EMOTICON_WINK.
        EmojiAliasRegistry.register(R.string.EMOTICON_SMIRK, (HashMap) lookups, "He He", R.string.EMOTICON_WINK, "wink",
                R.string.EMOTICON_WINK, "\u7728\u773c", R.string.EMOTICON_WINK, "\u30a6\u30a3\u30f3\u30af");
        EmojiAliasRegistry.register(R.string.EMOTICON_WINK, (HashMap) lookups, "\u7728\u773c", R.string.EMOTICON_WINK, "\uc719\ud06c",
                R.string.EMOTICON_WINK, "\u0e01\u0e23\u0e30\u0e1e\u0e23\u0e34\u0e1a\u0e15\u0e32",
                R.string.EMOTICON_WINK, "kedip");
        EmojiAliasRegistry.register(R.string.EMOTICON_WINK, (HashMap) lookups, "clin d'\u0153il", R.string.EMOTICON_WINK, "zwinkernd",
                R.string.EMOTICON_WINK, "occhiolino", R.string.EMOTICON_WINK, "piscadela");
        // The last two pairs start EMOTICON_SH. "Sh" is also given for NEW_EMOJI_SHH at 1407, and
        // a single key cannot hold both ids.
        EmojiAliasRegistry.register(R.string.EMOTICON_WINK, (HashMap) lookups, "gui\u00f1o", R.string.EMOTICON_WINK, "G\u00f6z K\u0131rpma",
                R.string.EMOTICON_SH, "Sh", R.string.EMOTICON_SH, "\u5618");
        EmojiAliasRegistry.register(R.string.EMOTICON_SH, (HashMap) lookups, "Sh", R.string.EMOTICON_SH, "\u5653", R.string.EMOTICON_SH, "Sh",
                R.string.EMOTICON_SH, "Sh");
        EmojiAliasRegistry.register(R.string.EMOTICON_SH, (HashMap) lookups, "Sh", R.string.EMOTICON_SH, "Sh", R.string.EMOTICON_SH, "Psst",
                R.string.EMOTICON_SH, "Silenzio");
        EmojiAliasRegistry.register(R.string.EMOTICON_SH, (HashMap) lookups, "Sh", R.string.EMOTICON_SH, "Sh", R.string.EMOTICON_SH, "Yalan",
                R.string.EMOTICON_DROWSY, "Drowsy");
        EmojiAliasRegistry.register(R.string.EMOTICON_DROWSY, (HashMap) lookups, "\u56f0", R.string.EMOTICON_DROWSY, "Drowsy",
                R.string.EMOTICON_DROWSY, "\u56f0", R.string.EMOTICON_DROWSY, "Drowsy");
        EmojiAliasRegistry.register(R.string.EMOTICON_DROWSY, (HashMap) lookups, "Drowsy", R.string.EMOTICON_DROWSY, "Mengantuk",
                R.string.EMOTICON_DROWSY, "Somnolent", R.string.EMOTICON_DROWSY, "Schl\u00e4frig");
        EmojiAliasRegistry.register(R.string.EMOTICON_DROWSY, (HashMap) lookups, "Assonnato", R.string.EMOTICON_DROWSY, "Sonolento",
                R.string.EMOTICON_DROWSY, "Somnoliento", R.string.EMOTICON_DROWSY, "Uykulu");
        EmojiAliasRegistry.register(R.string.EMOTICON_KISS, (HashMap) lookups, "kiss", R.string.EMOTICON_KISS, "\u4eb2\u4eb2",
                R.string.EMOTICON_KISS, "\u30ad\u30b9", R.string.EMOTICON_KISS, "\u89aa\u89aa");
        EmojiAliasRegistry.register(R.string.EMOTICON_KISS, (HashMap) lookups, "\ubf40\ubf40", R.string.EMOTICON_KISS, "\u0e08\u0e39\u0e1a",
                R.string.EMOTICON_KISS, "cium", R.string.EMOTICON_KISS, "bisou");
        EmojiAliasRegistry.register(R.string.EMOTICON_KISS, (HashMap) lookups, "k\u00fcssend", R.string.EMOTICON_KISS, "bacio",
                R.string.EMOTICON_KISS, "beijo", R.string.EMOTICON_KISS, "beso");
        // Only the first pair belongs to EMOTICON_KISS; the rest start EMOTICON_COMMANDO.
        EmojiAliasRegistry.register(R.string.EMOTICON_KISS, (HashMap) lookups, "\u00d6p\u00fcc\u00fck", R.string.EMOTICON_COMMANDO,
                "Commando", R.string.EMOTICON_COMMANDO, "\u5927\u5175", R.string.EMOTICON_COMMANDO, "Commando");
        EmojiAliasRegistry.register(R.string.EMOTICON_COMMANDO, (HashMap) lookups, "\u5927\u5175", R.string.EMOTICON_COMMANDO, "Commando",
                R.string.EMOTICON_COMMANDO, "Commando", R.string.EMOTICON_COMMANDO, "Komando");
        EmojiAliasRegistry.register(R.string.EMOTICON_COMMANDO, (HashMap) lookups, "Commando", R.string.EMOTICON_COMMANDO, "Soldat",
                R.string.EMOTICON_COMMANDO, "Commando", R.string.EMOTICON_COMMANDO, "Militar");
        // The trailing pairs open EMOTICON_VERY_ANGRY.
        EmojiAliasRegistry.register(R.string.EMOTICON_COMMANDO, (HashMap) lookups, "Comando", R.string.EMOTICON_COMMANDO, "Asker",
                R.string.EMOTICON_VERY_ANGRY, "veryangry", R.string.EMOTICON_VERY_ANGRY, "\u66b4\u8d70");
        EmojiAliasRegistry.register(R.string.EMOTICON_VERY_ANGRY, (HashMap) lookups, "\u6012\u308a", R.string.EMOTICON_VERY_ANGRY,
                "\u66b4\u8d70", R.string.EMOTICON_VERY_ANGRY, "\ubd84\ub178", R.string.EMOTICON_VERY_ANGRY,
                "\u0e42\u0e01\u0e23\u0e18\u0e21\u0e32\u0e01");
        EmojiAliasRegistry.register(R.string.EMOTICON_VERY_ANGRY, (HashMap) lookups, "ngamuk", R.string.EMOTICON_VERY_ANGRY,
                "tr\u00e8s en col\u00e8re", R.string.EMOTICON_VERY_ANGRY, "w\u00fctend", R.string.EMOTICON_VERY_ANGRY,
                "molto arrabbiato");
        EmojiAliasRegistry.register(R.string.EMOTICON_VERY_ANGRY, (HashMap) lookups, "muito zangado", R.string.EMOTICON_VERY_ANGRY,
                "muyenfadado", R.string.EMOTICON_VERY_ANGRY, "Asabi", R.string.EMOTICON_DELICIOUS, "Delicious");
        EmojiAliasRegistry.register(R.string.EMOTICON_DELICIOUS, (HashMap) lookups, "\u8214\u5634\u5507", R.string.EMOTICON_DELICIOUS,
                "Delicious", R.string.EMOTICON_DELICIOUS, "\u8214\u5634\u5507", R.string.EMOTICON_DELICIOUS,
                "Delicious");
        EmojiAliasRegistry.register(R.string.EMOTICON_DELICIOUS, (HashMap) lookups, "Delicious", R.string.EMOTICON_DELICIOUS, "Lezat",
                R.string.EMOTICON_DELICIOUS, "D\u00e9licieux", R.string.EMOTICON_DELICIOUS, "Mmh, lecker");
        EmojiAliasRegistry.register(R.string.EMOTICON_DELICIOUS, (HashMap) lookups, "Delizioso", R.string.EMOTICON_DELICIOUS, "Delicioso",
                R.string.EMOTICON_DELICIOUS, "Delicioso", R.string.EMOTICON_DELICIOUS, "Dudaklar");
        EmojiAliasRegistry.register(R.string.EMOTICON_DETERMINED, (HashMap) lookups, "Determined", R.string.EMOTICON_DETERMINED,
                "\u594b\u6597", R.string.EMOTICON_DETERMINED, "Determined", R.string.EMOTICON_DETERMINED,
                "\u596e\u9b25");
        EmojiAliasRegistry.register(R.string.EMOTICON_DETERMINED, (HashMap) lookups, "Determined", R.string.EMOTICON_DETERMINED, "Determined",
                R.string.EMOTICON_DETERMINED, "Bertekat bulat", R.string.EMOTICON_DETERMINED, "D\u00e9termin\u00e9");
        EmojiAliasRegistry.register(R.string.EMOTICON_DETERMINED, (HashMap) lookups, "Wild entschlossen", R.string.EMOTICON_DETERMINED,
                "Determinato", R.string.EMOTICON_DETERMINED, "Determinado", R.string.EMOTICON_DETERMINED, "Decidido");
        // The first pair closes EMOTICON_DETERMINED and the rest open EMOTICON_HI.
        EmojiAliasRegistry.register(R.string.EMOTICON_DETERMINED, (HashMap) lookups, "M\u00fccadele", R.string.EMOTICON_HI, "Hi",
                R.string.EMOTICON_HI, "\u55e8", R.string.EMOTICON_HI, "Hi");
        EmojiAliasRegistry.register(R.string.EMOTICON_HI, (HashMap) lookups, "\u55e8", R.string.EMOTICON_HI, "Hi", R.string.EMOTICON_HI, "Hi",
                R.string.EMOTICON_HI, "Hai");
        // "Salut" also appears for EMOTICON_SALUTE (884) and NEW_EMOJI_BAOQUAN (1517), and "Ciao"
        // also for EMOTICON_BYE (952). Each of those keys can map to only one entry.
        EmojiAliasRegistry.register(R.string.EMOTICON_HI, (HashMap) lookups, "Salut", R.string.EMOTICON_HI, "Hi", R.string.EMOTICON_HI,
                "Ciao", R.string.EMOTICON_HI, "Ol\u00e1");
        // The last two pairs open EMOTICON_QUIET.
        EmojiAliasRegistry.register(R.string.EMOTICON_HI, (HashMap) lookups, "Hola", R.string.EMOTICON_HI, "Selam", R.string.EMOTICON_QUIET,
                "Quiet", R.string.EMOTICON_QUIET, "\u7981\u8a00");
        EmojiAliasRegistry.register(R.string.EMOTICON_QUIET, (HashMap) lookups, "Quiet", R.string.EMOTICON_QUIET, "\u7981\u8a00",
                R.string.EMOTICON_QUIET, "Quiet", R.string.EMOTICON_QUIET, "Quiet");
        EmojiAliasRegistry.register(R.string.EMOTICON_QUIET, (HashMap) lookups, "Diam", R.string.EMOTICON_QUIET, "Silencieux",
                R.string.EMOTICON_QUIET, "Schweigen", R.string.EMOTICON_QUIET, "Silenzioso");
        EmojiAliasRegistry.register(R.string.EMOTICON_QUIET, (HashMap) lookups, "Sil\u00eancio", R.string.EMOTICON_QUIET, "Callado",
                R.string.EMOTICON_QUIET, "Yasakl\u0131", R.string.EMOTICON_AWKWARD, "Awkward");
        EmojiAliasRegistry.register(R.string.EMOTICON_AWKWARD, (HashMap) lookups, "\u5c34\u5c2c", R.string.EMOTICON_AWKWARD, "Awkward",
                R.string.EMOTICON_AWKWARD, "\u5c37\u5c2c", R.string.EMOTICON_AWKWARD, "Awkward");
        EmojiAliasRegistry.register(R.string.EMOTICON_AWKWARD, (HashMap) lookups, "Awkward", R.string.EMOTICON_AWKWARD, "Canggung",
                R.string.EMOTICON_AWKWARD, "Bizarre", R.string.EMOTICON_AWKWARD, "Rot vor Scham");
        EmojiAliasRegistry.register(R.string.EMOTICON_AWKWARD, (HashMap) lookups, "Imbarazzato", R.string.EMOTICON_AWKWARD, "Constrangido",
                R.string.EMOTICON_AWKWARD, "Torpe", R.string.EMOTICON_AWKWARD, "Utanma");
        EmojiAliasRegistry.register(R.string.EMOTICON_FAINT, (HashMap) lookups, "Faint", R.string.EMOTICON_FAINT, "\u6655\u4e86",
                R.string.EMOTICON_FAINT, "Faint", R.string.EMOTICON_FAINT, "\u6688\u4e86");
        EmojiAliasRegistry.register(R.string.EMOTICON_FAINT, (HashMap) lookups, "Faint", R.string.EMOTICON_FAINT, "Faint",
                R.string.EMOTICON_FAINT, "Pingsan", R.string.EMOTICON_FAINT, "S\u00e9vanouir");
        EmojiAliasRegistry.register(R.string.EMOTICON_FAINT, (HashMap) lookups, "Mir dreht sich der Kopf", R.string.EMOTICON_FAINT, "Svenire",
                R.string.EMOTICON_FAINT, "Desmaiar", R.string.EMOTICON_FAINT, "Desmayado");
        // The first pair closes EMOTICON_FAINT and the rest start EMOTICON_MOON.
        EmojiAliasRegistry.register(R.string.EMOTICON_FAINT, (HashMap) lookups, "Bayg\u0131n", R.string.EMOTICON_MOON, "Moon",
                R.string.EMOTICON_MOON, "\u6708\u4eae", R.string.EMOTICON_MOON, "Moon");
        EmojiAliasRegistry.register(R.string.EMOTICON_MOON, (HashMap) lookups, "\u6708\u4eae", R.string.EMOTICON_MOON, "Moon",
                R.string.EMOTICON_MOON, "Moon", R.string.EMOTICON_MOON, "Bulan");
        EmojiAliasRegistry.register(R.string.EMOTICON_MOON, (HashMap) lookups, "Lune", R.string.EMOTICON_MOON, "Mond", R.string.EMOTICON_MOON,
                "Luna", R.string.EMOTICON_MOON, "Lua");
        // "Luna" repeats the text given for the same id at 627, so this pair adds no new key.
        EmojiAliasRegistry.register(R.string.EMOTICON_MOON, (HashMap) lookups, "Luna", R.string.EMOTICON_MOON, "Ay",
                R.string.EMOTICON_CHUCKLE, "Chuckle", R.string.EMOTICON_CHUCKLE, "\u5077\u7b11");
        EmojiAliasRegistry.register(R.string.EMOTICON_CHUCKLE, (HashMap) lookups, "Chuckle", R.string.EMOTICON_CHUCKLE, "\u5077\u7b11",
                R.string.EMOTICON_CHUCKLE, "Chuckle", R.string.EMOTICON_CHUCKLE, "Chuckle");
        EmojiAliasRegistry.register(R.string.EMOTICON_CHUCKLE, (HashMap) lookups, "Tertawa Tertahan", R.string.EMOTICON_CHUCKLE, "Glousser",
                R.string.EMOTICON_CHUCKLE, "In sich hineinlachen", R.string.EMOTICON_CHUCKLE, "Ridacchiare");
        EmojiAliasRegistry.register(R.string.EMOTICON_CHUCKLE, (HashMap) lookups, "Gargalhar", R.string.EMOTICON_CHUCKLE, "Entredientes",
                R.string.EMOTICON_CHUCKLE, "G\u00fcl\u00fcmseme", R.string.EMOTICON_PIG, "Pig");
        EmojiAliasRegistry.register(R.string.EMOTICON_PIG, (HashMap) lookups, "\u732a", R.string.EMOTICON_PIG, "Pig", R.string.EMOTICON_PIG,
                "\u8c6c", R.string.EMOTICON_PIG, "Pig");
        EmojiAliasRegistry.register(R.string.EMOTICON_PIG, (HashMap) lookups, "Pig", R.string.EMOTICON_PIG, "Babi", R.string.EMOTICON_PIG,
                "Cochon", R.string.EMOTICON_PIG, "Schwein");
        EmojiAliasRegistry.register(R.string.EMOTICON_PIG, (HashMap) lookups, "Maiale", R.string.EMOTICON_PIG, "Porco", R.string.EMOTICON_PIG,
                "Cerdo", R.string.EMOTICON_PIG, "Domuz");
        // EMOTICON_RICH uses "rich" and "kaya" in lower case. The capitalised "Kaya" at 1333 is a
        // different key, tied to NEW_EMOJI_GET_RICH.
        EmojiAliasRegistry.register(R.string.EMOTICON_RICH, (HashMap) lookups, "rich", R.string.EMOTICON_RICH, "\u571f\u8c6a",
                R.string.EMOTICON_RICH, "\u304a\u91d1\u6301\u3061", R.string.EMOTICON_RICH, "\u571f\u8c6a");
        EmojiAliasRegistry.register(R.string.EMOTICON_RICH, (HashMap) lookups, "\ubd80\uc790", R.string.EMOTICON_RICH, "\u0e23\u0e27\u0e22",
                R.string.EMOTICON_RICH, "kaya", R.string.EMOTICON_RICH, "riche");
        EmojiAliasRegistry.register(R.string.EMOTICON_RICH, (HashMap) lookups, "Gesicht mit Dollaraugen", R.string.EMOTICON_RICH, "ricco",
                R.string.EMOTICON_RICH, "rico", R.string.EMOTICON_RICH, "rico");
        EmojiAliasRegistry.register(R.string.EMOTICON_RICH, (HashMap) lookups, "Zengin", R.string.EMOTICON_SLY, "Sly", R.string.EMOTICON_SLY,
                "\u9634\u9669", R.string.EMOTICON_SLY, "Sly");
        EmojiAliasRegistry.register(R.string.EMOTICON_SLY, (HashMap) lookups, "\u9670\u96aa", R.string.EMOTICON_SLY, "Sly",
                R.string.EMOTICON_SLY, "Sly", R.string.EMOTICON_SLY, "Licik");
        EmojiAliasRegistry.register(R.string.EMOTICON_SLY, (HashMap) lookups, "Sournois", R.string.EMOTICON_SLY, "Hinterh\u00e4ltig",
                R.string.EMOTICON_SLY, "Furbo", R.string.EMOTICON_SLY, "Dissimulado");
        EmojiAliasRegistry.register(R.string.EMOTICON_SLY, (HashMap) lookups, "Pillo", R.string.EMOTICON_SLY, "Sinsi", R.string.EMOTICON_SLAP,
                "Slap", R.string.EMOTICON_SLAP, "\u6253\u8033\u5149");
        EmojiAliasRegistry.register(R.string.EMOTICON_SLAP, (HashMap) lookups, "Slap", R.string.EMOTICON_SLAP, "\u6253\u8033\u5149",
                R.string.EMOTICON_SLAP, "Slap", R.string.EMOTICON_SLAP, "Slap");
        EmojiAliasRegistry.register(R.string.EMOTICON_SLAP, (HashMap) lookups, "Ditampar", R.string.EMOTICON_SLAP, "Gifler",
                R.string.EMOTICON_SLAP, "Ohrfeige", R.string.EMOTICON_SLAP, "Schiaffo");
        EmojiAliasRegistry.register(R.string.EMOTICON_SLAP, (HashMap) lookups, "Estalada", R.string.EMOTICON_SLAP, "Bofet\u00f3n",
                R.string.EMOTICON_SLAP, "Tokat", R.string.EMOTICON_WEAK, "Weak");
        EmojiAliasRegistry.register(R.string.EMOTICON_WEAK, (HashMap) lookups, "\u5dee", R.string.EMOTICON_WEAK, "Weak",
                R.string.EMOTICON_WEAK, "\u5dee", R.string.EMOTICON_WEAK, "Weak");
        EmojiAliasRegistry.register(R.string.EMOTICON_WEAK, (HashMap) lookups, "Weak", R.string.EMOTICON_WEAK, "Lemah",
                R.string.EMOTICON_WEAK, "Faible", R.string.EMOTICON_WEAK, "Schwach (im Sinne von ungen\u00fcgend)");
        EmojiAliasRegistry.register(R.string.EMOTICON_WEAK, (HashMap) lookups, "Debole", R.string.EMOTICON_WEAK, "Fraco",
                R.string.EMOTICON_WEAK, "D\u00e9bil", R.string.EMOTICON_WEAK, "K\u00f6t\u00fc");
        EmojiAliasRegistry.register(R.string.EMOTICON_JOYFUL, (HashMap) lookups, "Joyful", R.string.EMOTICON_JOYFUL, "\u6109\u5feb",
                R.string.EMOTICON_JOYFUL, "Joyful", R.string.EMOTICON_JOYFUL, "\u6109\u5feb");
        EmojiAliasRegistry.register(R.string.EMOTICON_JOYFUL, (HashMap) lookups, "Joyful", R.string.EMOTICON_JOYFUL, "Joyful",
                R.string.EMOTICON_JOYFUL, "Senang", R.string.EMOTICON_JOYFUL, "Joyeux");
        EmojiAliasRegistry.register(R.string.EMOTICON_JOYFUL, (HashMap) lookups, "Vergn\u00fcgt", R.string.EMOTICON_JOYFUL, "Gioioso",
                R.string.EMOTICON_JOYFUL, "Alegre", R.string.EMOTICON_JOYFUL, "Juguet\u00f3n");
        // The trailing three pairs start EMOTICON_YUM.
        EmojiAliasRegistry.register(R.string.EMOTICON_JOYFUL, (HashMap) lookups, "Mutlu", R.string.EMOTICON_YUM, "yum", R.string.EMOTICON_YUM,
                "\u597d\u5403", R.string.EMOTICON_YUM, "\u3082\u3050\u3082\u3050");
        EmojiAliasRegistry.register(R.string.EMOTICON_YUM, (HashMap) lookups, "\u597d\u5403", R.string.EMOTICON_YUM, "\ubcfc\ube75\ube75",
                R.string.EMOTICON_YUM, "\u0e2d\u0e23\u0e48\u0e2d\u0e22", R.string.EMOTICON_YUM, "yum");
        EmojiAliasRegistry.register(R.string.EMOTICON_YUM, (HashMap) lookups, "miam", R.string.EMOTICON_YUM,
                "Gesicht, das schmackhaftes Essen genie\u00dft", R.string.EMOTICON_YUM, "slurp", R.string.EMOTICON_YUM,
                "delicioso");
        EmojiAliasRegistry.register(R.string.EMOTICON_YUM, (HashMap) lookups, "mmm", R.string.EMOTICON_YUM, "Lezzetli",
                R.string.EMOTICON_NERD, "nerd", R.string.EMOTICON_NERD, "\u4e66\u5446\u5b50");
        EmojiAliasRegistry.register(R.string.EMOTICON_NERD, (HashMap) lookups, "\u3075\u3080\u3075\u3080", R.string.EMOTICON_NERD,
                "\u66f8\u5446\u5b50", R.string.EMOTICON_NERD, "\ub611\ub611", R.string.EMOTICON_NERD,
                "\u0e40\u0e19\u0e34\u0e23\u0e4c\u0e14");
        EmojiAliasRegistry.register(R.string.EMOTICON_NERD, (HashMap) lookups, "kutu buku", R.string.EMOTICON_NERD, "geek",
                R.string.EMOTICON_NERD, "Nerd Gesicht", R.string.EMOTICON_NERD, "nerd");
        EmojiAliasRegistry.register(R.string.EMOTICON_NERD, (HashMap) lookups, "tot\u00f3", R.string.EMOTICON_NERD, "nerd",
                R.string.EMOTICON_NERD, "Kitap Kurdu", R.string.EMOTICON_DESIRED, "Desired");
        EmojiAliasRegistry.register(R.string.EMOTICON_DESIRED, (HashMap) lookups, "\u6d41\u53e3\u6c34", R.string.EMOTICON_DESIRED, "Desired",
                R.string.EMOTICON_DESIRED, "\u6d41\u53e3\u6c34", R.string.EMOTICON_DESIRED, "Desired");
        EmojiAliasRegistry.register(R.string.EMOTICON_DESIRED, (HashMap) lookups, "Desired", R.string.EMOTICON_DESIRED, "Hasrat",
                R.string.EMOTICON_DESIRED, "D\u00e9sir\u00e9", R.string.EMOTICON_DESIRED, "Lechzend");
        EmojiAliasRegistry.register(R.string.EMOTICON_DESIRED, (HashMap) lookups, "Desiderato", R.string.EMOTICON_DESIRED, "Desejado",
                R.string.EMOTICON_DESIRED, "Deseado", R.string.EMOTICON_DESIRED, "Salya");
        EmojiAliasRegistry.register(R.string.EMOTICON_CONFUSED, (HashMap) lookups, "dizzy", R.string.EMOTICON_CONFUSED, "\u6655",
                R.string.EMOTICON_CONFUSED, "\u53c2\u3063\u305f", R.string.EMOTICON_CONFUSED, "\u6688");
        EmojiAliasRegistry.register(R.string.EMOTICON_CONFUSED, (HashMap) lookups, "\ud5e4\ub871", R.string.EMOTICON_CONFUSED,
                "\u0e21\u0e36\u0e19", R.string.EMOTICON_CONFUSED, "pusing", R.string.EMOTICON_CONFUSED, "\u00e9tourdi");
        EmojiAliasRegistry.register(R.string.EMOTICON_CONFUSED, (HashMap) lookups, "benommen", R.string.EMOTICON_CONFUSED, "nauseato",
                R.string.EMOTICON_CONFUSED, "tonto", R.string.EMOTICON_CONFUSED, "mareado");
        // The first pair closes EMOTICON_CONFUSED and the rest start EMOTICON_GRIN_Y, including a
        // "Grin_Y" text alongside "Grin".
        EmojiAliasRegistry.register(R.string.EMOTICON_CONFUSED, (HashMap) lookups, "Sersem", R.string.EMOTICON_GRIN_Y, "Grin",
                R.string.EMOTICON_GRIN_Y, "\u5472\u7259", R.string.EMOTICON_GRIN_Y, "Grin_Y");
        EmojiAliasRegistry.register(R.string.EMOTICON_GRIN_Y, (HashMap) lookups, "\u5472\u7259", R.string.EMOTICON_GRIN_Y, "Grin_Y",
                R.string.EMOTICON_GRIN_Y, "Grin", R.string.EMOTICON_GRIN_Y, "Nyengir");
        EmojiAliasRegistry.register(R.string.EMOTICON_GRIN_Y, (HashMap) lookups, "Grand sourire", R.string.EMOTICON_GRIN_Y,
                "Z\u00e4hne zeigendes Grinsen", R.string.EMOTICON_GRIN_Y, "Sorrisino", R.string.EMOTICON_GRIN_Y,
                "Sorriso rasgado");
        EmojiAliasRegistry.register(R.string.EMOTICON_GRIN_Y, (HashMap) lookups, "Sonrisa", R.string.EMOTICON_GRIN_Y,
                "\u00c7\u00fcr\u00fck Di\u015f", R.string.EMOTICON_MASK, "Mask", R.string.EMOTICON_MASK,
                "\u6234\u53e3\u7f69");
        EmojiAliasRegistry.register(R.string.EMOTICON_MASK, (HashMap) lookups, "Mask", R.string.EMOTICON_MASK, "\u6234\u53e3\u7f69",
                R.string.EMOTICON_MASK, "Mask", R.string.EMOTICON_MASK, "Mask");
        EmojiAliasRegistry.register(R.string.EMOTICON_MASK, (HashMap) lookups, "Topeng", R.string.EMOTICON_MASK, "Masque",
                R.string.EMOTICON_MASK, "Gesicht mit Mundschutz", R.string.EMOTICON_MASK, "Maschera");
        EmojiAliasRegistry.register(R.string.EMOTICON_MASK, (HashMap) lookups, "M\u00e1scara", R.string.EMOTICON_MASK, "Enmascarado",
                R.string.EMOTICON_MASK, "Maske Takma", R.string.EMOTICON_SMUG, "Smug");
        EmojiAliasRegistry.register(R.string.EMOTICON_SMUG, (HashMap) lookups, "\u50b2\u6162", R.string.EMOTICON_SMUG, "Smug",
                R.string.EMOTICON_SMUG, "\u50b2\u6162", R.string.EMOTICON_SMUG, "Smug");
        EmojiAliasRegistry.register(R.string.EMOTICON_SMUG, (HashMap) lookups, "Smug", R.string.EMOTICON_SMUG, "Sombong",
                R.string.EMOTICON_SMUG, "Suffisant", R.string.EMOTICON_SMUG, "\u00dcberheblich");
        EmojiAliasRegistry.register(R.string.EMOTICON_SMUG, (HashMap) lookups, "Orgoglioso", R.string.EMOTICON_SMUG, "Convencido",
                R.string.EMOTICON_SMUG, "Engre\u00eddo", R.string.EMOTICON_SMUG, "Kibirli");
        EmojiAliasRegistry.register(R.string.EMOTICON_UNDECIDED, (HashMap) lookups, "undecided", R.string.EMOTICON_UNDECIDED, "\u6487\u5634",
                R.string.EMOTICON_UNDECIDED, "\u60a9\u3080", R.string.EMOTICON_UNDECIDED, "\u6487\u5634");
        EmojiAliasRegistry.register(R.string.EMOTICON_UNDECIDED, (HashMap) lookups, "\uc2dc\ubb34\ub8e9", R.string.EMOTICON_UNDECIDED,
                "\u0e41\u0e1a\u0e30\u0e1b\u0e32\u0e01", R.string.EMOTICON_UNDECIDED, "bingung",
                R.string.EMOTICON_UNDECIDED, "ind\u00e9cision");
        EmojiAliasRegistry.register(R.string.EMOTICON_UNDECIDED, (HashMap) lookups, "unentschlossen", R.string.EMOTICON_UNDECIDED, "indeciso",
                R.string.EMOTICON_UNDECIDED, "indeciso", R.string.EMOTICON_UNDECIDED, "indeciso");
        EmojiAliasRegistry.register(R.string.EMOTICON_UNDECIDED, (HashMap) lookups, "Dudak B\u00fckme", R.string.EMOJI_10,
                "\u661f\u661f\u773c", R.string.EMOJI_10, "Star-struck", R.string.EMOJI_10, "Terpukau");
        EmojiAliasRegistry.register(R.string.EMOJI_10, (HashMap) lookups,
                "\u0e15\u0e32\u0e40\u0e1b\u0e47\u0e19\u0e1b\u0e23\u0e30\u0e01\u0e32\u0e22", R.string.EMOJI_10,
                "\u30e1\u30ac\u661f", R.string.EMOJI_10, "\ubfcc\uc789\ubfcc\uc789", R.string.EMOTICON_CRYING, "crying");
        EmojiAliasRegistry.register(R.string.EMOTICON_CRYING, (HashMap) lookups, "\u54ed", R.string.EMOTICON_CRYING, "\u6ce3\u304d",
                R.string.EMOTICON_CRYING, "\u54ed", R.string.EMOTICON_CRYING, "\ub208\ubb3c");
        EmojiAliasRegistry.register(R.string.EMOTICON_CRYING, (HashMap) lookups, "\u0e23\u0e49\u0e2d\u0e07\u0e44\u0e2b\u0e49",
                R.string.EMOTICON_CRYING, "nangis", R.string.EMOTICON_CRYING, "pleurs", R.string.EMOTICON_CRYING,
                "weinend");
        EmojiAliasRegistry.register(R.string.EMOTICON_CRYING, (HashMap) lookups, "pianto", R.string.EMOTICON_CRYING, "choro",
                R.string.EMOTICON_CRYING, "llorando", R.string.EMOTICON_CRYING, "A\u011flama");
        EmojiAliasRegistry.register(R.string.EMOTICON_CRY, (HashMap) lookups, "Cry", R.string.EMOTICON_CRY, "\u6d41\u6cea",
                R.string.EMOTICON_CRY, "Cry", R.string.EMOTICON_CRY, "\u6d41\u6dda");
        EmojiAliasRegistry.register(R.string.EMOTICON_CRY, (HashMap) lookups, "Cry", R.string.EMOTICON_CRY, "Cry", R.string.EMOTICON_CRY,
                "merintih", R.string.EMOTICON_CRY, "Pleurer");
        EmojiAliasRegistry.register(R.string.EMOTICON_CRY, (HashMap) lookups, "Weinen", R.string.EMOTICON_CRY, "Piangere",
                R.string.EMOTICON_CRY, "Choro", R.string.EMOTICON_CRY, "Llorar");
        EmojiAliasRegistry.register(R.string.EMOTICON_CRY, (HashMap) lookups, "G\u00f6zya\u015f\u0131", R.string.EMOTICON_SAD, "Sad",
                R.string.EMOTICON_SAD, "\u96be\u8fc7", R.string.EMOTICON_SAD, "\u96e3\u904e");
        // "Triste" also appears for EMOTICON_UNHAPPY at 766, so the two ids compete for that key.
        EmojiAliasRegistry.register(R.string.EMOTICON_SAD, (HashMap) lookups, "Upset", R.string.EMOTICON_SAD, "Triste", R.string.EMOTICON_SAD,
                "Traurig", R.string.EMOTICON_SAD, "Pedih");
        EmojiAliasRegistry.register(R.string.EMOTICON_SAD, (HashMap) lookups, "H\u00fcz\u00fcnl\u00fc", R.string.EMOTICON_WILT, "Wilt",
                R.string.EMOTICON_WILT, "\u51cb\u8c22", R.string.EMOTICON_WILT, "Wilt");
        EmojiAliasRegistry.register(R.string.EMOTICON_WILT, (HashMap) lookups, "\u51cb\u8b1d", R.string.EMOTICON_WILT, "Wilt",
                R.string.EMOTICON_WILT, "Wilt", R.string.EMOTICON_WILT, "Sakit");
        EmojiAliasRegistry.register(R.string.EMOTICON_WILT, (HashMap) lookups, "Se fl\u00e9trir", R.string.EMOTICON_WILT, "Verwelkende Blume",
                R.string.EMOTICON_WILT, "Appassito", R.string.EMOTICON_WILT, "Murcho");
        EmojiAliasRegistry.register(R.string.EMOTICON_WILT, (HashMap) lookups, "Marchito", R.string.EMOTICON_WILT, "Solmu\u015f",
                R.string.EMOTICON_UNHAPPY, "Unhappy", R.string.EMOTICON_UNHAPPY, "\u4e0d\u9ad8\u5174");
        EmojiAliasRegistry.register(R.string.EMOTICON_UNHAPPY, (HashMap) lookups, "Unhappy", R.string.EMOTICON_UNHAPPY, "\u4e0d\u9ad8\u8208",
                R.string.EMOTICON_UNHAPPY, "Unhappy", R.string.EMOTICON_UNHAPPY, "Unhappy");
        EmojiAliasRegistry.register(R.string.EMOTICON_UNHAPPY, (HashMap) lookups, "Tidak bahagia", R.string.EMOTICON_UNHAPPY, "Malheureux",
                R.string.EMOTICON_UNHAPPY, "Ungl\u00fccklich", R.string.EMOTICON_UNHAPPY, "Infelice");
        EmojiAliasRegistry.register(R.string.EMOTICON_UNHAPPY, (HashMap) lookups, "Infeliz", R.string.EMOTICON_UNHAPPY, "Triste",
                R.string.EMOTICON_UNHAPPY, "Mutsuz", R.string.EMOTICON_NAUGHTY, "naughty");
        EmojiAliasRegistry.register(R.string.EMOTICON_NAUGHTY, (HashMap) lookups, "\u8c03\u76ae", R.string.EMOTICON_NAUGHTY, "\u60aa\u9b54",
                R.string.EMOTICON_NAUGHTY, "\u8abf\u76ae", R.string.EMOTICON_NAUGHTY, "\uc545\ub9c8");
        EmojiAliasRegistry.register(R.string.EMOTICON_NAUGHTY, (HashMap) lookups, "\u0e0b\u0e19", R.string.EMOTICON_NAUGHTY, "nakal",
                R.string.EMOTICON_NAUGHTY, "coquin", R.string.EMOTICON_NAUGHTY, "frech");
        EmojiAliasRegistry.register(R.string.EMOTICON_NAUGHTY, (HashMap) lookups, "cattivo", R.string.EMOTICON_NAUGHTY, "maroto",
                R.string.EMOTICON_NAUGHTY, "malvado", R.string.EMOTICON_NAUGHTY, "Yaramaz");
        EmojiAliasRegistry.register(R.string.EMOTICON_YAWN, (HashMap) lookups, "Yawn", R.string.EMOTICON_YAWN, "\u54c8\u6b20",
                R.string.EMOTICON_YAWN, "Yawn", R.string.EMOTICON_YAWN, "\u54c8\u6b20");
        EmojiAliasRegistry.register(R.string.EMOTICON_YAWN, (HashMap) lookups, "Yawn", R.string.EMOTICON_YAWN, "Yawn", R.string.EMOTICON_YAWN,
                "Menguap", R.string.EMOTICON_YAWN, "B\u00e2illement");
        EmojiAliasRegistry.register(R.string.EMOTICON_YAWN, (HashMap) lookups, "G\u00e4hn!", R.string.EMOTICON_YAWN, "Sbadiglio",
                R.string.EMOTICON_YAWN, "Bocejo", R.string.EMOTICON_YAWN, "Bostezo");
        EmojiAliasRegistry.register(R.string.EMOTICON_YAWN, (HashMap) lookups, "Esneme", R.string.EMOTICON_POOH_POOH, "Pooh-pooh",
                R.string.EMOTICON_POOH_POOH, "\u9119\u89c6", R.string.EMOTICON_POOH_POOH, "Pooh-pooh");
        EmojiAliasRegistry.register(R.string.EMOTICON_POOH_POOH, (HashMap) lookups, "\u9119\u8996", R.string.EMOTICON_POOH_POOH, "Pooh-pooh",
                R.string.EMOTICON_POOH_POOH, "Pooh-pooh", R.string.EMOTICON_POOH_POOH, "Pooh-pooh");
        // "Caca" also appears for EMOTICON_POOP at 971 and 973. The map keeps a single value for
        // it.
        EmojiAliasRegistry.register(R.string.EMOTICON_POOH_POOH, (HashMap) lookups, "Caca", R.string.EMOTICON_POOH_POOH, "Ver\u00e4chtlich",
                R.string.EMOTICON_POOH_POOH, "Cacca", R.string.EMOTICON_POOH_POOH, "Desaprovador");
        EmojiAliasRegistry.register(R.string.EMOTICON_POOH_POOH, (HashMap) lookups, "Pooh-pooh", R.string.EMOTICON_POOH_POOH,
                "A\u015fa\u011f\u0131lama", R.string.EMOTICON_SMILE, "smile", R.string.EMOTICON_SMILE, "\u5fae\u7b11");
        EmojiAliasRegistry.register(R.string.EMOTICON_SMILE, (HashMap) lookups, "\u30b9\u30de\u30a4\u30eb", R.string.EMOTICON_SMILE,
                "\u5fae\u7b11", R.string.EMOTICON_SMILE, "\uc2a4\ub9c8\uc77c", R.string.EMOTICON_SMILE,
                "\u0e22\u0e34\u0e49\u0e21");
        EmojiAliasRegistry.register(R.string.EMOTICON_SMILE, (HashMap) lookups, "senyum", R.string.EMOTICON_SMILE, "sourire",
                R.string.EMOTICON_SMILE, "l\u00e4chelnd", R.string.EMOTICON_SMILE, "sorriso");
        EmojiAliasRegistry.register(R.string.EMOTICON_SMILE, (HashMap) lookups, "sorriso", R.string.EMOTICON_SMILE, "sonrisa",
                R.string.EMOTICON_SMILE, "G\u00fcl\u00fcmseme", R.string.EMOTICON_AMBIVALENT, "ambivalent");
        EmojiAliasRegistry.register(R.string.EMOTICON_AMBIVALENT, (HashMap) lookups, "\u72b9\u8c6b", R.string.EMOTICON_AMBIVALENT,
                "\u3064\u307e\u3089\u306a\u3044", R.string.EMOTICON_AMBIVALENT, "\u7336\u8c6b",
                R.string.EMOTICON_AMBIVALENT, "\uc9dc\uc99d");
        EmojiAliasRegistry.register(R.string.EMOTICON_AMBIVALENT, (HashMap) lookups, "\u0e25\u0e31\u0e07\u0e40\u0e25",
                R.string.EMOTICON_AMBIVALENT, "bimbang", R.string.EMOTICON_AMBIVALENT, "ambivalent",
                R.string.EMOTICON_AMBIVALENT, "z\u00f6gernd");
        EmojiAliasRegistry.register(R.string.EMOTICON_AMBIVALENT, (HashMap) lookups, "ambivalente", R.string.EMOTICON_AMBIVALENT,
                "ambivalente", R.string.EMOTICON_AMBIVALENT, "ambivalente", R.string.EMOTICON_AMBIVALENT,
                "Teredd\u00fctl\u00fc");
        EmojiAliasRegistry.register(R.string.EMOTICON_CRUSH_ON_YOU, (HashMap) lookups, "CrushOnYou", R.string.EMOTICON_CRUSH_ON_YOU,
                "\u4e00\u89c1\u949f\u60c5", R.string.EMOTICON_CRUSH_ON_YOU, "CrushOnYou",
                R.string.EMOTICON_CRUSH_ON_YOU, "\u4e00\u898b\u937e\u60c5");
        EmojiAliasRegistry.register(R.string.EMOTICON_CRUSH_ON_YOU, (HashMap) lookups, "CrushOnYou", R.string.EMOTICON_CRUSH_ON_YOU,
                "Crushonyou", R.string.EMOTICON_CRUSH_ON_YOU, "Jatuh cinta", R.string.EMOTICON_CRUSH_ON_YOU,
                "CrushOnYou");
        EmojiAliasRegistry.register(R.string.EMOTICON_CRUSH_ON_YOU, (HashMap) lookups, "Liebe auf den ersten Blick",
                R.string.EMOTICON_CRUSH_ON_YOU, "Innamorato", R.string.EMOTICON_CRUSH_ON_YOU, "CrushOnYou",
                R.string.EMOTICON_CRUSH_ON_YOU, "EnamoradoDeTi");
        // This call closes EMOTICON_CRUSH_ON_YOU with one pair and opens EMOTICON_GASP.
        EmojiAliasRegistry.register(R.string.EMOTICON_CRUSH_ON_YOU, (HashMap) lookups, "\u0130lk G\u00f6r\u00fc\u015fte A\u015fk",
                R.string.EMOTICON_GASP, "gasp", R.string.EMOTICON_GASP, "\u60ca\u8bb6", R.string.EMOTICON_GASP,
                "\u306a\u308b\u307b\u3069");
        EmojiAliasRegistry.register(R.string.EMOTICON_GASP, (HashMap) lookups, "\u9a5a\u8a1d", R.string.EMOTICON_GASP, "\ud5c9",
                R.string.EMOTICON_GASP, "\u0e41\u0e1b\u0e25\u0e01\u0e43\u0e08", R.string.EMOTICON_GASP, "kaget");
        EmojiAliasRegistry.register(R.string.EMOTICON_GASP, (HashMap) lookups, "surpris", R.string.EMOTICON_GASP, "erstaunt",
                R.string.EMOTICON_GASP, "sospiro", R.string.EMOTICON_GASP, "suspiro");
        EmojiAliasRegistry.register(R.string.EMOTICON_GASP, (HashMap) lookups, "sorpresa", R.string.EMOTICON_GASP, "S\u00fcrpriz",
                R.string.EMOTICON_BIG_EYES, "bigeyes", R.string.EMOTICON_BIG_EYES, "\u5927\u773c");
        EmojiAliasRegistry.register(R.string.EMOTICON_BIG_EYES, (HashMap) lookups, "\u308f\u304f\u308f\u304f", R.string.EMOTICON_BIG_EYES,
                "\u5927\u773c", R.string.EMOTICON_BIG_EYES, "\uc655\ub208", R.string.EMOTICON_BIG_EYES,
                "\u0e15\u0e32\u0e42\u0e15");
        EmojiAliasRegistry.register(R.string.EMOTICON_BIG_EYES, (HashMap) lookups, "matagede", R.string.EMOTICON_BIG_EYES, "gros yeux",
                R.string.EMOTICON_BIG_EYES, "lachend mit gro\u00dfen Augen", R.string.EMOTICON_BIG_EYES, "occhioni");
        EmojiAliasRegistry.register(R.string.EMOTICON_BIG_EYES, (HashMap) lookups, "olhos grandes", R.string.EMOTICON_BIG_EYES, "ojosgrandes",
                R.string.EMOTICON_BIG_EYES, "B\u00fcy\u00fck G\u00f6zler", R.string.EMOTICON_SOB, "Sob");
        EmojiAliasRegistry.register(R.string.EMOTICON_SOB, (HashMap) lookups, "\u5927\u54ed", R.string.EMOTICON_SOB, "Sob",
                R.string.EMOTICON_SOB, "\u5927\u54ed", R.string.EMOTICON_SOB, "Sob");
        EmojiAliasRegistry.register(R.string.EMOTICON_SOB, (HashMap) lookups, "Sob", R.string.EMOTICON_SOB, "Terisak", R.string.EMOTICON_SOB,
                "Sanglot", R.string.EMOTICON_SOB, "Laut heulen");
        EmojiAliasRegistry.register(R.string.EMOTICON_SOB, (HashMap) lookups, "Singhiozzo", R.string.EMOTICON_SOB, "Solu\u00e7ar",
                R.string.EMOTICON_SOB, "Sollozo", R.string.EMOTICON_SOB, "A\u011flama");
        EmojiAliasRegistry.register(R.string.EMOTICON_SILGHT, (HashMap) lookups, "Silght", R.string.EMOTICON_SILGHT, "\u767d\u773c",
                R.string.EMOTICON_SILGHT, "Silght", R.string.EMOTICON_SILGHT, "\u767d\u773c");
        EmojiAliasRegistry.register(R.string.EMOTICON_SILGHT, (HashMap) lookups, "Silght", R.string.EMOTICON_SILGHT, "Silght",
                R.string.EMOTICON_SILGHT, "Mendesah", R.string.EMOTICON_SILGHT, "Silence");
        EmojiAliasRegistry.register(R.string.EMOTICON_SILGHT, (HashMap) lookups, "Nach oben verdrehte Augen", R.string.EMOTICON_SILGHT,
                "Occhi al cielo", R.string.EMOTICON_SILGHT, "Silght", R.string.EMOTICON_SILGHT, "Desprecio");
        EmojiAliasRegistry.register(R.string.EMOTICON_SILGHT, (HashMap) lookups, "Beyaz G\u00f6z", R.string.EMOTICON_SUN, "Sun",
                R.string.EMOTICON_SUN, "\u592a\u9633", R.string.EMOTICON_SUN, "Sun");
        EmojiAliasRegistry.register(R.string.EMOTICON_SUN, (HashMap) lookups, "\u592a\u967d", R.string.EMOTICON_SUN, "Sun",
                R.string.EMOTICON_SUN, "Sun", R.string.EMOTICON_SUN, "Matahari");
        EmojiAliasRegistry.register(R.string.EMOTICON_SUN, (HashMap) lookups, "Soleil", R.string.EMOTICON_SUN, "Sonne", R.string.EMOTICON_SUN,
                "Sole", R.string.EMOTICON_SUN, "Sol");
        EmojiAliasRegistry.register(R.string.EMOTICON_SUN, (HashMap) lookups, "Dom", R.string.EMOTICON_SUN, "G\u00fcne\u015f",
                R.string.EMOTICON_SHAKE, "Shake", R.string.EMOTICON_SHAKE, "\u63e1\u624b");
        EmojiAliasRegistry.register(R.string.EMOTICON_SHAKE, (HashMap) lookups, "Shake", R.string.EMOTICON_SHAKE, "\u63e1\u624b",
                R.string.EMOTICON_SHAKE, "Shake", R.string.EMOTICON_SHAKE, "Shake");
        EmojiAliasRegistry.register(R.string.EMOTICON_SHAKE, (HashMap) lookups, "Jabat tangan", R.string.EMOTICON_SHAKE, "Secouer",
                R.string.EMOTICON_SHAKE, "Handschlag", R.string.EMOTICON_SHAKE, "Stretta di mano");
        EmojiAliasRegistry.register(R.string.EMOTICON_SHAKE, (HashMap) lookups, "Aperto de m\u00e3os", R.string.EMOTICON_SHAKE, "Agitado",
                R.string.EMOTICON_SHAKE, "Tokala\u015fma", R.string.EMOTICON_LAUGH, "laugh");
        EmojiAliasRegistry.register(R.string.EMOTICON_LAUGH, (HashMap) lookups, "\u5927\u7b11", R.string.EMOTICON_LAUGH, "\u5927\u7b11\u3044",
                R.string.EMOTICON_LAUGH, "\u5927\u7b11", R.string.EMOTICON_LAUGH, "\uc6c3\uc74c");
        EmojiAliasRegistry.register(R.string.EMOTICON_LAUGH, (HashMap) lookups, "\u0e2b\u0e31\u0e27\u0e40\u0e23\u0e32\u0e30",
                R.string.EMOTICON_LAUGH, "ketawa", R.string.EMOTICON_LAUGH, "rire", R.string.EMOTICON_LAUGH, "lachend");
        EmojiAliasRegistry.register(R.string.EMOTICON_LAUGH, (HashMap) lookups, "risata", R.string.EMOTICON_LAUGH, "gargalhada",
                R.string.EMOTICON_LAUGH, "risa", R.string.EMOTICON_LAUGH, "Kahkaha");
        EmojiAliasRegistry.register(R.string.EMOTICON_VOMIT, (HashMap) lookups, "Vomit", R.string.EMOTICON_VOMIT, "\u5455\u5410",
                R.string.EMOTICON_VOMIT, "Vomit", R.string.EMOTICON_VOMIT, "\u5614\u5410");
        EmojiAliasRegistry.register(R.string.EMOTICON_VOMIT, (HashMap) lookups, "Vomit", R.string.EMOTICON_VOMIT, "Vomit",
                R.string.EMOTICON_VOMIT, "Muntah", R.string.EMOTICON_VOMIT, "Vomir");
        EmojiAliasRegistry.register(R.string.EMOTICON_VOMIT, (HashMap) lookups, "Kotzend", R.string.EMOTICON_VOMIT, "Vomito",
                R.string.EMOTICON_VOMIT, "V\u00f3mito", R.string.EMOTICON_VOMIT, "V\u00f3mito");
        EmojiAliasRegistry.register(R.string.EMOTICON_VOMIT, (HashMap) lookups, "Kusma", R.string.EMOTICON_HUG, "Hug", R.string.EMOTICON_HUG,
                "\u62e5\u62b1", R.string.EMOTICON_HUG, "Hug");
        EmojiAliasRegistry.register(R.string.EMOTICON_HUG, (HashMap) lookups, "\u64c1\u62b1", R.string.EMOTICON_HUG, "Hug",
                R.string.EMOTICON_HUG, "Hug", R.string.EMOTICON_HUG, "Peluk");
        EmojiAliasRegistry.register(R.string.EMOTICON_HUG, (HashMap) lookups, "C\u00e2lin", R.string.EMOTICON_HUG, "Umarmung",
                R.string.EMOTICON_HUG, "Abbraccio", R.string.EMOTICON_HUG, "Abra\u00e7o");
        EmojiAliasRegistry.register(R.string.EMOTICON_HUG, (HashMap) lookups, "Abrazo", R.string.EMOTICON_HUG, "Kucakla\u015fma",
                R.string.EMOTICON_BAHL, "Bah!L", R.string.EMOTICON_BAHL, "\u5de6\u54fc\u54fc");
        EmojiAliasRegistry.register(R.string.EMOTICON_BAHL, (HashMap) lookups, "Bah!L", R.string.EMOTICON_BAHL, "\u5de6\u54fc\u54fc",
                R.string.EMOTICON_BAHL, "Bah!L", R.string.EMOTICON_BAHL, "Bah!L");
        EmojiAliasRegistry.register(R.string.EMOTICON_BAHL, (HashMap) lookups, "Bah!Kr", R.string.EMOTICON_BAHL, "Bah!L",
                R.string.EMOTICON_BAHL, "Ablehnend mit nach links gewandtem Gesicht", R.string.EMOTICON_BAHL,
                "Disprezzo S");
        // Text repeated within an id, such as "Bah!L" here, still adds only one key.
        EmojiAliasRegistry.register(R.string.EMOTICON_BAHL, (HashMap) lookups, "Bah!L", R.string.EMOTICON_BAHL, "Bah!L",
                R.string.EMOTICON_BAHL, "Sola K\u00fcsme", R.string.EMOTICON_SALUTE, "Salute");
        EmojiAliasRegistry.register(R.string.EMOTICON_SALUTE, (HashMap) lookups, "\u62b1\u62f3", R.string.EMOTICON_SALUTE, "Salute",
                R.string.EMOTICON_SALUTE, "\u62b1\u62f3", R.string.EMOTICON_SALUTE, "Salute");
        EmojiAliasRegistry.register(R.string.EMOTICON_SALUTE, (HashMap) lookups, "Salute", R.string.EMOTICON_SALUTE, "Memberi Hormat",
                R.string.EMOTICON_SALUTE, "Salut", R.string.EMOTICON_SALUTE, "Respekt erweisende Geste");
        EmojiAliasRegistry.register(R.string.EMOTICON_SALUTE, (HashMap) lookups, "Saluto", R.string.EMOTICON_SALUTE, "Sauda\u00e7\u00e3o",
                R.string.EMOTICON_SALUTE, "Saludo", R.string.EMOTICON_SALUTE, "Yumruk Selam\u0131");
        EmojiAliasRegistry.register(R.string.EMOTICON_NERVERS, (HashMap) lookups, "Nervers", R.string.EMOTICON_NERVERS, "\u614c\u5f20",
                R.string.EMOTICON_NERVERS, "Nervers", R.string.EMOTICON_NERVERS, "\u614c\u5f35");
        EmojiAliasRegistry.register(R.string.EMOTICON_NERVERS, (HashMap) lookups, "Nervers", R.string.EMOTICON_NERVERS, "Nervers",
                R.string.EMOTICON_NERVERS, "Grogi", R.string.EMOTICON_NERVERS, "Nerfs");
        EmojiAliasRegistry.register(R.string.EMOTICON_NERVERS, (HashMap) lookups, "Angespannt", R.string.EMOTICON_NERVERS, "Nervosi",
                R.string.EMOTICON_NERVERS, "Nervoso", R.string.EMOTICON_NERVERS, "Nervios");
        EmojiAliasRegistry.register(R.string.EMOTICON_NERVERS, (HashMap) lookups, "Panik", R.string.EMOTICON_SCOLD, "Scold",
                R.string.EMOTICON_SCOLD, "\u5492\u9a82", R.string.EMOTICON_SCOLD, "Scold");
        EmojiAliasRegistry.register(R.string.EMOTICON_SCOLD, (HashMap) lookups, "\u5492\u99e1", R.string.EMOTICON_SCOLD, "Scold",
                R.string.EMOTICON_SCOLD, "Scold", R.string.EMOTICON_SCOLD, "Marah");
        EmojiAliasRegistry.register(R.string.EMOTICON_SCOLD, (HashMap) lookups, "Gronder", R.string.EMOTICON_SCOLD, "Schimpfen",
                R.string.EMOTICON_SCOLD, "Sgridare", R.string.EMOTICON_SCOLD, "Repreender");
        EmojiAliasRegistry.register(R.string.EMOTICON_SCOLD, (HashMap) lookups, "Gru\u00f1\u00f3n", R.string.EMOTICON_SCOLD, "Beddua",
                R.string.EMOTICON_PIRATE, "pirate", R.string.EMOTICON_PIRATE, "\u6d77\u76d7");
        EmojiAliasRegistry.register(R.string.EMOTICON_PIRATE, (HashMap) lookups, "\u6d77\u8cca", R.string.EMOTICON_PIRATE, "\u6d77\u76dc",
                R.string.EMOTICON_PIRATE, "\ud574\uc801", R.string.EMOTICON_PIRATE,
                "\u0e42\u0e08\u0e23\u0e2a\u0e25\u0e31\u0e14");
        EmojiAliasRegistry.register(R.string.EMOTICON_PIRATE, (HashMap) lookups, "bajak laut", R.string.EMOTICON_PIRATE, "pirate",
                R.string.EMOTICON_PIRATE, "Pirat", R.string.EMOTICON_PIRATE, "pirata");
        EmojiAliasRegistry.register(R.string.EMOTICON_PIRATE, (HashMap) lookups, "pirata", R.string.EMOTICON_PIRATE, "pirata",
                R.string.EMOTICON_PIRATE, "Korsan", R.string.EMOTICON_BECKON, "Beckon");
        EmojiAliasRegistry.register(R.string.EMOTICON_BECKON, (HashMap) lookups, "\u6765", R.string.EMOTICON_BECKON, "Beckon",
                R.string.EMOTICON_BECKON, "\u4f86", R.string.EMOTICON_BECKON, "Beckon");
        EmojiAliasRegistry.register(R.string.EMOTICON_BECKON, (HashMap) lookups, "Beckon", R.string.EMOTICON_BECKON, "Memberi isyarat",
                R.string.EMOTICON_BECKON, "Faire signe", R.string.EMOTICON_BECKON, "Komm her!");
        EmojiAliasRegistry.register(R.string.EMOTICON_BECKON, (HashMap) lookups, "Cenno", R.string.EMOTICON_BECKON, "Aceno",
                R.string.EMOTICON_BECKON, "Se\u00f1as", R.string.EMOTICON_BECKON, "Gel");
        EmojiAliasRegistry.register(R.string.EMOTICON_SQUINT, (HashMap) lookups, "Squint", R.string.EMOTICON_SQUINT, "\u5410\u820c\u5934",
                R.string.EMOTICON_SQUINT, "Squint", R.string.EMOTICON_SQUINT, "\u5410\u820c\u982d");
        EmojiAliasRegistry.register(R.string.EMOTICON_SQUINT, (HashMap) lookups, "Squint", R.string.EMOTICON_SQUINT, "Squint",
                R.string.EMOTICON_SQUINT, "Memicingkan mata", R.string.EMOTICON_SQUINT, "Strabisme");
        EmojiAliasRegistry.register(R.string.EMOTICON_SQUINT, (HashMap) lookups, "Kopf mit herausgestreckter Zunge", R.string.EMOTICON_SQUINT,
                "Strabico", R.string.EMOTICON_SQUINT, "Olhos fechados", R.string.EMOTICON_SQUINT, "Reojo");
        EmojiAliasRegistry.register(R.string.EMOTICON_SQUINT, (HashMap) lookups, "Dil \u00c7\u0131karma", R.string.EMOTICON_BLESS, "Bless",
                R.string.EMOTICON_BLESS, "\u4fdd\u4f51", R.string.EMOTICON_BLESS, "Bless");
        EmojiAliasRegistry.register(R.string.EMOTICON_BLESS, (HashMap) lookups, "\u4fdd\u4f51", R.string.EMOTICON_BLESS, "Bless",
                R.string.EMOTICON_BLESS, "Bless", R.string.EMOTICON_BLESS, "Diberkati");
        EmojiAliasRegistry.register(R.string.EMOTICON_BLESS, (HashMap) lookups, "B\u00e9nir", R.string.EMOTICON_BLESS, "Pass auf dich auf!",
                R.string.EMOTICON_BLESS, "Benedizione", R.string.EMOTICON_BLESS, "B\u00ean\u00e7\u00e3o");
        EmojiAliasRegistry.register(R.string.EMOTICON_BLESS, (HashMap) lookups, "Bendecir", R.string.EMOTICON_BLESS, "Kutsama",
                R.string.EMOTICON_EMBARRASSED, "Embarrassed", R.string.EMOTICON_EMBARRASSED, "\u7cd7");
        EmojiAliasRegistry.register(R.string.EMOTICON_EMBARRASSED, (HashMap) lookups, "Embarrassed", R.string.EMOTICON_EMBARRASSED, "\u7cd7",
                R.string.EMOTICON_EMBARRASSED, "Embarrassed", R.string.EMOTICON_EMBARRASSED, "Embarrassed");
        EmojiAliasRegistry.register(R.string.EMOTICON_EMBARRASSED, (HashMap) lookups, "Malu", R.string.EMOTICON_EMBARRASSED,
                "Embarrass\u00e9", R.string.EMOTICON_EMBARRASSED, "Besch\u00e4mt", R.string.EMOTICON_EMBARRASSED,
                "Imbarazzato");
        EmojiAliasRegistry.register(R.string.EMOTICON_EMBARRASSED, (HashMap) lookups, "Envergonhado", R.string.EMOTICON_EMBARRASSED,
                "Avergonzado", R.string.EMOTICON_EMBARRASSED, "Tah\u0131l", R.string.EMOTICON_CELEBRATE, "Celebrate");
        EmojiAliasRegistry.register(R.string.EMOTICON_CELEBRATE, (HashMap) lookups, "\u6563\u82b1", R.string.EMOTICON_CELEBRATE, "Celebrate",
                R.string.EMOTICON_CELEBRATE, "\u6563\u82b1", R.string.EMOTICON_CELEBRATE, "Celebrate");
        EmojiAliasRegistry.register(R.string.EMOTICON_CELEBRATE, (HashMap) lookups, "Celebrate", R.string.EMOTICON_CELEBRATE, "Merayakan",
                R.string.EMOTICON_CELEBRATE, "F\u00eate", R.string.EMOTICON_CELEBRATE, "Feiernd");
        EmojiAliasRegistry.register(R.string.EMOTICON_CELEBRATE, (HashMap) lookups, "Festa", R.string.EMOTICON_CELEBRATE, "Celebrar",
                R.string.EMOTICON_CELEBRATE, "Celebrar", R.string.EMOTICON_CELEBRATE, "\u00c7i\u00e7ek Sa\u00e7ma");
        EmojiAliasRegistry.register(R.string.EMOTICON_QUESTION, (HashMap) lookups, "Question", R.string.EMOTICON_QUESTION, "\u7591\u95ee",
                R.string.EMOTICON_QUESTION, "Question", R.string.EMOTICON_QUESTION, "\u7591\u554f");
        EmojiAliasRegistry.register(R.string.EMOTICON_QUESTION, (HashMap) lookups, "Question", R.string.EMOTICON_QUESTION, "Question",
                R.string.EMOTICON_QUESTION, "Pertanyaan", R.string.EMOTICON_QUESTION, "Question");
        EmojiAliasRegistry.register(R.string.EMOTICON_QUESTION, (HashMap) lookups, "Fragend", R.string.EMOTICON_QUESTION, "Domanda",
                R.string.EMOTICON_QUESTION, "Pergunta", R.string.EMOTICON_QUESTION, "Pregunta");
        EmojiAliasRegistry.register(R.string.EMOTICON_QUESTION, (HashMap) lookups, "\u015e\u00fcpheli", R.string.EMOTICON_BYE, "Bye",
                R.string.EMOTICON_BYE, "\u518d\u89c1", R.string.EMOTICON_BYE, "Bye");
        EmojiAliasRegistry.register(R.string.EMOTICON_BYE, (HashMap) lookups, "\u518d\u898b", R.string.EMOTICON_BYE, "Bye",
                R.string.EMOTICON_BYE, "Bye", R.string.EMOTICON_BYE, "Selamat tinggal");
        EmojiAliasRegistry.register(R.string.EMOTICON_BYE, (HashMap) lookups, "Au revoir", R.string.EMOTICON_BYE, "Tsch\u00fcss",
                R.string.EMOTICON_BYE, "Ciao", R.string.EMOTICON_BYE, "Adeus");
        EmojiAliasRegistry.register(R.string.EMOTICON_BYE, (HashMap) lookups, "Adi\u00f3s", R.string.EMOTICON_BYE, "Ho\u015f\u00e7akal",
                R.string.EMOTICON_SPEECHLESS, "Speechless", R.string.EMOTICON_SPEECHLESS, "\u6c57");
        EmojiAliasRegistry.register(R.string.EMOTICON_SPEECHLESS, (HashMap) lookups, "Speechless", R.string.EMOTICON_SPEECHLESS, "\u6c57",
                R.string.EMOTICON_SPEECHLESS, "Speechless", R.string.EMOTICON_SPEECHLESS, "Speechless");
        EmojiAliasRegistry.register(R.string.EMOTICON_SPEECHLESS, (HashMap) lookups, "Terdiam", R.string.EMOTICON_SPEECHLESS, "Muet",
                R.string.EMOTICON_SPEECHLESS, "Sprachlos", R.string.EMOTICON_SPEECHLESS, "Senza parole");
        EmojiAliasRegistry.register(R.string.EMOTICON_SPEECHLESS, (HashMap) lookups, "Sem palavras", R.string.EMOTICON_SPEECHLESS,
                "Sin palabras", R.string.EMOTICON_SPEECHLESS, "Terli", R.string.EMOTICON_SUPRISED, "Suprised");
        EmojiAliasRegistry.register(R.string.EMOTICON_SUPRISED, (HashMap) lookups, "\u60ca\u53f9", R.string.EMOTICON_SUPRISED, "Suprised",
                R.string.EMOTICON_SUPRISED, "\u9a5a\u6b4e", R.string.EMOTICON_SUPRISED, "Suprised");
        EmojiAliasRegistry.register(R.string.EMOTICON_SUPRISED, (HashMap) lookups, "Suprised", R.string.EMOTICON_SUPRISED, "Terkejut",
                R.string.EMOTICON_SUPRISED, "Surpris", R.string.EMOTICON_SUPRISED, "\u00dcberrascht");
        EmojiAliasRegistry.register(R.string.EMOTICON_SUPRISED, (HashMap) lookups, "Sorpreso", R.string.EMOTICON_SUPRISED, "Surpreso",
                R.string.EMOTICON_SUPRISED, "Sorprendido", R.string.EMOTICON_SUPRISED,
                "\u015ea\u015f\u0131rt\u0131c\u0131");
        EmojiAliasRegistry.register(R.string.EMOTICON_POOP, (HashMap) lookups, "Poop", R.string.EMOTICON_POOP, "\u5927\u4fbf",
                R.string.EMOTICON_POOP, "Poop", R.string.EMOTICON_POOP, "\u5927\u4fbf");
        EmojiAliasRegistry.register(R.string.EMOTICON_POOP, (HashMap) lookups, "Poop", R.string.EMOTICON_POOP, "Poop", R.string.EMOTICON_POOP,
                "Kotoran", R.string.EMOTICON_POOP, "Caca");
        EmojiAliasRegistry.register(R.string.EMOTICON_POOP, (HashMap) lookups, "Kothaufen", R.string.EMOTICON_POOP, "Cacca",
                R.string.EMOTICON_POOP, "Coc\u00f3", R.string.EMOTICON_POOP, "Caca");
        // The first pair closes EMOTICON_POOP and the rest start EMOTICON_FACEPLAM.
        EmojiAliasRegistry.register(R.string.EMOTICON_POOP, (HashMap) lookups, "D\u0131\u015fk\u0131", R.string.EMOTICON_FACEPLAM, "faceplam",
                R.string.EMOTICON_FACEPLAM, "\u4e0d\u770b", R.string.EMOTICON_FACEPLAM, "faceplam");
        EmojiAliasRegistry.register(R.string.EMOTICON_FACEPLAM, (HashMap) lookups, "\u4e0d\u770b", R.string.EMOTICON_FACEPLAM, "faceplam",
                R.string.EMOTICON_FACEPLAM, "faceplam", R.string.EMOTICON_FACEPLAM, "tepok jidat");
        EmojiAliasRegistry.register(R.string.EMOTICON_FACEPLAM, (HashMap) lookups, "Embarrass\u00e9", R.string.EMOTICON_FACEPLAM,
                "Hand im Gesicht", R.string.EMOTICON_FACEPLAM, "mano in faccia", R.string.EMOTICON_FACEPLAM,
                "m\u00e3o na cara");
        // The trailing two pairs start EMOTICON_SICK.
        EmojiAliasRegistry.register(R.string.EMOTICON_FACEPLAM, (HashMap) lookups, "facepalm", R.string.EMOTICON_FACEPLAM, "Bakma",
                R.string.EMOTICON_SICK, "sick", R.string.EMOTICON_SICK, "\u5410");
        EmojiAliasRegistry.register(R.string.EMOTICON_SICK, (HashMap) lookups, "\u6c17\u6301\u3061\u60aa\u3044", R.string.EMOTICON_SICK,
                "\u5410", R.string.EMOTICON_SICK, "\uc544\ud514", R.string.EMOTICON_SICK,
                "\u0e2d\u0e32\u0e40\u0e08\u0e35\u0e22\u0e19");
        EmojiAliasRegistry.register(R.string.EMOTICON_SICK, (HashMap) lookups, "muntah", R.string.EMOTICON_SICK, "malade",
                R.string.EMOTICON_SICK, "kotzend", R.string.EMOTICON_SICK, "malato");
        EmojiAliasRegistry.register(R.string.EMOTICON_SICK, (HashMap) lookups, "doente", R.string.EMOTICON_SICK, "enfermo",
                R.string.EMOTICON_SICK, "T\u00fck\u00fcrme", R.string.EMOTICON_COOLGUY, "Coolguy");
        EmojiAliasRegistry.register(R.string.EMOTICON_COOLGUY, (HashMap) lookups, "\u9177", R.string.EMOTICON_COOLGUY, "Coolguy",
                R.string.EMOTICON_COOLGUY, "\u9177", R.string.EMOTICON_COOLGUY, "Coolguy");
        EmojiAliasRegistry.register(R.string.EMOTICON_COOLGUY, (HashMap) lookups, "Coolguy", R.string.EMOTICON_COOLGUY, "Orang keren",
                R.string.EMOTICON_COOLGUY, "Gars cool", R.string.EMOTICON_COOLGUY, "Cooler Typ");
        // "Cool" also appears for NEW_EMOJI_CONTENTDE at 1344, so one key serves two ids.
        EmojiAliasRegistry.register(R.string.EMOTICON_COOLGUY, (HashMap) lookups, "Figo", R.string.EMOTICON_COOLGUY, "Fixe",
                R.string.EMOTICON_COOLGUY, "Guay", R.string.EMOTICON_COOLGUY, "Cool");
        EmojiAliasRegistry.register(R.string.EMOTICON_FROWN, (HashMap) lookups, "frown", R.string.EMOTICON_FROWN, "\u76b1\u7709",
                R.string.EMOTICON_FROWN, "\u3057\u3087\u3093\u307c\u308a", R.string.EMOTICON_FROWN, "\u76ba\u7709");
        EmojiAliasRegistry.register(R.string.EMOTICON_FROWN, (HashMap) lookups, "\ub099\ub2f4", R.string.EMOTICON_FROWN,
                "\u0e02\u0e21\u0e27\u0e14\u0e04\u0e34\u0e49\u0e27", R.string.EMOTICON_FROWN, "mengerut",
                R.string.EMOTICON_FROWN, "froncement de sourcils");
        EmojiAliasRegistry.register(R.string.EMOTICON_FROWN, (HashMap) lookups, "stirnrunzelnd", R.string.EMOTICON_FROWN, "imbronciato",
                R.string.EMOTICON_FROWN, "franzir o sobrolho", R.string.EMOTICON_FROWN, "ce\u00f1ofruncido");
        EmojiAliasRegistry.register(R.string.EMOTICON_FROWN, (HashMap) lookups, "Ho\u015fg\u00f6r\u00fcs\u00fcz", R.string.EMOTICON_POUT,
                "Pout", R.string.EMOTICON_POUT, "\u4eb2", R.string.EMOTICON_POUT, "Pout");
        EmojiAliasRegistry.register(R.string.EMOTICON_POUT, (HashMap) lookups, "\u89aa", R.string.EMOTICON_POUT, "Pout",
                R.string.EMOTICON_POUT, "Pout", R.string.EMOTICON_POUT, "Mencibir");
        EmojiAliasRegistry.register(R.string.EMOTICON_POUT, (HashMap) lookups, "Moue", R.string.EMOTICON_POUT, "K\u00fcssend",
                R.string.EMOTICON_POUT, "Broncio", R.string.EMOTICON_POUT, "Mau humor");
        // The last two pairs start EMOTICON_HEART_Y. Its list entry uses the _y drawables for both
        // sizes.
        EmojiAliasRegistry.register(R.string.EMOTICON_POUT, (HashMap) lookups, "Enfado", R.string.EMOTICON_POUT, "\u00d6pme",
                R.string.EMOTICON_HEART_Y, "Heart", R.string.EMOTICON_HEART_Y, "\u5fc3");
        EmojiAliasRegistry.register(R.string.EMOTICON_HEART_Y, (HashMap) lookups, "Heart_Y", R.string.EMOTICON_HEART_Y, "\u5fc3",
                R.string.EMOTICON_HEART_Y, "Heart_Y", R.string.EMOTICON_HEART_Y, "Heart");
        EmojiAliasRegistry.register(R.string.EMOTICON_HEART_Y, (HashMap) lookups, "Hati", R.string.EMOTICON_HEART_Y, "C\u0153ur",
                R.string.EMOTICON_HEART_Y, "Herz", R.string.EMOTICON_HEART_Y, "Cuore");
        EmojiAliasRegistry.register(R.string.EMOTICON_HEART_Y, (HashMap) lookups, "Cora\u00e7\u00e3o", R.string.EMOTICON_HEART_Y,
                "Coraz\u00f3n", R.string.EMOTICON_HEART_Y, "Kalp", R.string.EMOTICON_ROSE, "Rose");
        EmojiAliasRegistry.register(R.string.EMOTICON_ROSE, (HashMap) lookups, "\u73ab\u7470", R.string.EMOTICON_ROSE, "Rose",
                R.string.EMOTICON_ROSE, "\u73ab\u7470", R.string.EMOTICON_ROSE, "Rose");
        EmojiAliasRegistry.register(R.string.EMOTICON_ROSE, (HashMap) lookups, "Rose", R.string.EMOTICON_ROSE, "Mawar",
                R.string.EMOTICON_ROSE, "Rose", R.string.EMOTICON_ROSE, "Rose");
        EmojiAliasRegistry.register(R.string.EMOTICON_ROSE, (HashMap) lookups, "Rosa", R.string.EMOTICON_ROSE, "Rosa", R.string.EMOTICON_ROSE,
                "Rosa", R.string.EMOTICON_ROSE, "G\u00fcl");
        EmojiAliasRegistry.register(R.string.EMOTICON_LIPS, (HashMap) lookups, "Lips", R.string.EMOTICON_LIPS, "\u5507\u5370",
                R.string.EMOTICON_LIPS, "Lips", R.string.EMOTICON_LIPS, "\u5507\u5370");
        EmojiAliasRegistry.register(R.string.EMOTICON_LIPS, (HashMap) lookups, "Lips", R.string.EMOTICON_LIPS, "Lips", R.string.EMOTICON_LIPS,
                "Bibir", R.string.EMOTICON_LIPS, "L\u00e8vres");
        EmojiAliasRegistry.register(R.string.EMOTICON_LIPS, (HashMap) lookups, "Lippenabdruck", R.string.EMOTICON_LIPS, "Labbra",
                R.string.EMOTICON_LIPS, "L\u00e1bios", R.string.EMOTICON_LIPS, "Labios");
        EmojiAliasRegistry.register(R.string.EMOTICON_LIPS, (HashMap) lookups, "Dudak \u0130zi", R.string.EMOTICON_PEACE, "Peace",
                R.string.EMOTICON_PEACE, "\u80dc\u5229", R.string.EMOTICON_PEACE, "Peace");
        EmojiAliasRegistry.register(R.string.EMOTICON_PEACE, (HashMap) lookups, "\u52dd\u5229", R.string.EMOTICON_PEACE, "Peace",
                R.string.EMOTICON_PEACE, "Peace", R.string.EMOTICON_PEACE, "Menang");
        EmojiAliasRegistry.register(R.string.EMOTICON_PEACE, (HashMap) lookups, "Paix", R.string.EMOTICON_PEACE, "Victory Handzeichen",
                R.string.EMOTICON_PEACE, "Pace", R.string.EMOTICON_PEACE, "Paz");
        // The trailing pairs open EMOTICON_SHY.
        EmojiAliasRegistry.register(R.string.EMOTICON_PEACE, (HashMap) lookups, "Paz", R.string.EMOTICON_PEACE, "Zafer",
                R.string.EMOTICON_SHY, "Shy", R.string.EMOTICON_SHY, "\u5bb3\u7f9e");
        EmojiAliasRegistry.register(R.string.EMOTICON_SHY, (HashMap) lookups, "Shy", R.string.EMOTICON_SHY, "\u5bb3\u7f9e",
                R.string.EMOTICON_SHY, "Shy", R.string.EMOTICON_SHY, "Shy");
        EmojiAliasRegistry.register(R.string.EMOTICON_SHY, (HashMap) lookups, "Malu", R.string.EMOTICON_SHY, "Timide", R.string.EMOTICON_SHY,
                "Sch\u00fcchtern", R.string.EMOTICON_SHY, "Timido");
        EmojiAliasRegistry.register(R.string.EMOTICON_SHY, (HashMap) lookups, "T\u00edmido", R.string.EMOTICON_SHY, "T\u00edmido",
                R.string.EMOTICON_SHY, "Utanga\u00e7", R.string.EMOTICON_SARCASTIC, "sarcastic");
        EmojiAliasRegistry.register(R.string.EMOTICON_SARCASTIC, (HashMap) lookups, "\u8bbd\u523a", R.string.EMOTICON_SARCASTIC,
                "\u4f01\u3080", R.string.EMOTICON_SARCASTIC, "\u8af7\u523a", R.string.EMOTICON_SARCASTIC,
                "\uc528\uc775");
        EmojiAliasRegistry.register(R.string.EMOTICON_SARCASTIC, (HashMap) lookups, "\u0e40\u0e2a\u0e35\u0e22\u0e14\u0e2a\u0e35",
                R.string.EMOTICON_SARCASTIC, "sarkastik", R.string.EMOTICON_SARCASTIC, "sarcastique",
                R.string.EMOTICON_SARCASTIC, "sarkastisch");
        EmojiAliasRegistry.register(R.string.EMOTICON_SARCASTIC, (HashMap) lookups, "sarcastico", R.string.EMOTICON_SARCASTIC,
                "sarc\u00e1stico", R.string.EMOTICON_SARCASTIC, "sarc\u00e1stico", R.string.EMOTICON_SARCASTIC, "Hiciv");
        EmojiAliasRegistry.register(R.string.EMOTICON_LIPS_SEALED, (HashMap) lookups, "zipped", R.string.EMOTICON_LIPS_SEALED, "\u95ed\u5634",
                R.string.EMOTICON_LIPS_SEALED, "\u79d8\u5bc6", R.string.EMOTICON_LIPS_SEALED, "\u9589\u5634");
        EmojiAliasRegistry.register(R.string.EMOTICON_LIPS_SEALED, (HashMap) lookups, "\uc9c0\ud37c", R.string.EMOTICON_LIPS_SEALED,
                "\u0e2b\u0e38\u0e1a\u0e1b\u0e32\u0e01", R.string.EMOTICON_LIPS_SEALED, "kunci mulut",
                R.string.EMOTICON_LIPS_SEALED, "zipp\u00e9");
        EmojiAliasRegistry.register(R.string.EMOTICON_LIPS_SEALED, (HashMap) lookups, "Gesicht mit Rei\u00dfverschluss-Mund",
                R.string.EMOTICON_LIPS_SEALED, "bocca con zip", R.string.EMOTICON_LIPS_SEALED, "boca fechada",
                R.string.EMOTICON_LIPS_SEALED, "bocacerrada");
        EmojiAliasRegistry.register(R.string.EMOTICON_LIPS_SEALED, (HashMap) lookups, "Kapa \u00c7eneni", R.string.EMOTICON_CLEAVER,
                "Cleaver", R.string.EMOTICON_CLEAVER, "\u83dc\u5200", R.string.EMOTICON_CLEAVER, "Cleaver");
        EmojiAliasRegistry.register(R.string.EMOTICON_CLEAVER, (HashMap) lookups, "\u83dc\u5200", R.string.EMOTICON_CLEAVER, "Cleaver",
                R.string.EMOTICON_CLEAVER, "Cleaver", R.string.EMOTICON_CLEAVER, "Pisau");
        EmojiAliasRegistry.register(R.string.EMOTICON_CLEAVER, (HashMap) lookups, "Couteau", R.string.EMOTICON_CLEAVER, "K\u00fcchenbeil",
                R.string.EMOTICON_CLEAVER, "Mannaia", R.string.EMOTICON_CLEAVER, "Esperto");
        // The last two pairs start EMOTICON_TONGUE.
        EmojiAliasRegistry.register(R.string.EMOTICON_CLEAVER, (HashMap) lookups, "Cuchillo", R.string.EMOTICON_CLEAVER,
                "Mutfak B\u0131\u00e7a\u011f\u0131", R.string.EMOTICON_TONGUE, "tongue", R.string.EMOTICON_TONGUE,
                "\u5410\u820c");
        EmojiAliasRegistry.register(R.string.EMOTICON_TONGUE, (HashMap) lookups, "\u3042\u3063\u304b\u3093\u3079\u30fc",
                R.string.EMOTICON_TONGUE, "\u5410\u820c", R.string.EMOTICON_TONGUE, "\uba54\ub871",
                R.string.EMOTICON_TONGUE, "\u0e41\u0e25\u0e1a\u0e25\u0e34\u0e49\u0e19");
        EmojiAliasRegistry.register(R.string.EMOTICON_TONGUE, (HashMap) lookups, "lidah", R.string.EMOTICON_TONGUE, "langue",
                R.string.EMOTICON_TONGUE, "Gesicht mit herausgestreckter Zunge", R.string.EMOTICON_TONGUE, "lingua");
        EmojiAliasRegistry.register(R.string.EMOTICON_TONGUE, (HashMap) lookups, "l\u00edngua", R.string.EMOTICON_TONGUE, "lengua",
                R.string.EMOTICON_TONGUE, "Dil \u00c7\u0131karma", R.string.EMOTICON_RAIN, "Rain");
        EmojiAliasRegistry.register(R.string.EMOTICON_RAIN, (HashMap) lookups, "\u4e0b\u96e8", R.string.EMOTICON_RAIN, "Rain",
                R.string.EMOTICON_RAIN, "\u4e0b\u96e8", R.string.EMOTICON_RAIN, "Rain");
        EmojiAliasRegistry.register(R.string.EMOTICON_RAIN, (HashMap) lookups, "Rain", R.string.EMOTICON_RAIN, "Hujan",
                R.string.EMOTICON_RAIN, "Pluie", R.string.EMOTICON_RAIN, "Regen");
        EmojiAliasRegistry.register(R.string.EMOTICON_RAIN, (HashMap) lookups, "Pioggia", R.string.EMOTICON_RAIN, "Chuva",
                R.string.EMOTICON_RAIN, "Lluvia", R.string.EMOTICON_RAIN, "Ya\u011fmur");
        EmojiAliasRegistry.register(R.string.EMOTICON_YOCK, (HashMap) lookups, "yock", R.string.EMOTICON_YOCK, "\u61a8\u7b11",
                R.string.EMOTICON_YOCK, "yock", R.string.EMOTICON_YOCK, "\u61a8\u7b11");
        EmojiAliasRegistry.register(R.string.EMOTICON_YOCK, (HashMap) lookups, "yock", R.string.EMOTICON_YOCK, "yock", R.string.EMOTICON_YOCK,
                "jijik", R.string.EMOTICON_YOCK, "beurk");
        EmojiAliasRegistry.register(R.string.EMOTICON_YOCK, (HashMap) lookups, "L\u00e4chelndes Gesicht", R.string.EMOTICON_YOCK, "risatina",
                R.string.EMOTICON_YOCK, "gracejo", R.string.EMOTICON_YOCK, "Risotada");
        EmojiAliasRegistry.register(R.string.EMOTICON_YOCK, (HashMap) lookups, "G\u00fcle\u00e7", R.string.EMOTICON_GRIMACE, "Grimace",
                R.string.EMOTICON_GRIMACE, "\u618b\u5634", R.string.EMOTICON_GRIMACE, "Grimace");
        EmojiAliasRegistry.register(R.string.EMOTICON_GRIMACE, (HashMap) lookups, "\u618b\u5634", R.string.EMOTICON_GRIMACE, "Grimace",
                R.string.EMOTICON_GRIMACE, "Grimace", R.string.EMOTICON_GRIMACE, "Meringis");
        EmojiAliasRegistry.register(R.string.EMOTICON_GRIMACE, (HashMap) lookups, "Grimace", R.string.EMOTICON_GRIMACE, "Zerknirscht",
                R.string.EMOTICON_GRIMACE, "Smorfia", R.string.EMOTICON_GRIMACE, "Careta");
        EmojiAliasRegistry.register(R.string.EMOTICON_GRIMACE, (HashMap) lookups, "Mueca", R.string.EMOTICON_GRIMACE,
                "A\u011fz\u0131n\u0131 Tutma", R.string.EMOTICON_SLEEP, "Sleep", R.string.EMOTICON_SLEEP, "\u7761");
        EmojiAliasRegistry.register(R.string.EMOTICON_SLEEP, (HashMap) lookups, "Sleep", R.string.EMOTICON_SLEEP, "\u7761",
                R.string.EMOTICON_SLEEP, "Sleep", R.string.EMOTICON_SLEEP, "Sleep");
        EmojiAliasRegistry.register(R.string.EMOTICON_SLEEP, (HashMap) lookups, "Tidur", R.string.EMOTICON_SLEEP, "Dormir",
                R.string.EMOTICON_SLEEP, "Schlafend", R.string.EMOTICON_SLEEP, "Sonno");
        EmojiAliasRegistry.register(R.string.EMOTICON_SLEEP, (HashMap) lookups, "Sono", R.string.EMOTICON_SLEEP, "Dormir",
                R.string.EMOTICON_SLEEP, "Uykulu", R.string.EMOTICON_ANGEL, "angel");
        EmojiAliasRegistry.register(R.string.EMOTICON_ANGEL, (HashMap) lookups, "\u5929\u4f7f", R.string.EMOTICON_ANGEL, "\u5929\u4f7f",
                R.string.EMOTICON_ANGEL, "\u5929\u4f7f", R.string.EMOTICON_ANGEL, "\ucc9c\uc0ac");
        EmojiAliasRegistry.register(R.string.EMOTICON_ANGEL, (HashMap) lookups, "\u0e19\u0e32\u0e07\u0e1f\u0e49\u0e32",
                R.string.EMOTICON_ANGEL, "malaikat", R.string.EMOTICON_ANGEL, "ange", R.string.EMOTICON_ANGEL, "Engel");
        EmojiAliasRegistry.register(R.string.EMOTICON_ANGEL, (HashMap) lookups, "angelo", R.string.EMOTICON_ANGEL, "anjo",
                R.string.EMOTICON_ANGEL, "\u00e1ngel", R.string.EMOTICON_ANGEL, "Melek");
        EmojiAliasRegistry.register(R.string.EMOTICON_TOASTED, (HashMap) lookups, "Toasted", R.string.EMOTICON_TOASTED, "\u8870",
                R.string.EMOTICON_TOASTED, "Toasted", R.string.EMOTICON_TOASTED, "\u8870");
        EmojiAliasRegistry.register(R.string.EMOTICON_TOASTED, (HashMap) lookups, "Toasted", R.string.EMOTICON_TOASTED, "Toasted",
                R.string.EMOTICON_TOASTED, "Bersulang", R.string.EMOTICON_TOASTED, "Grill\u00e9");
        EmojiAliasRegistry.register(R.string.EMOTICON_TOASTED, (HashMap) lookups, "Total erledigt", R.string.EMOTICON_TOASTED, "Abbrustolito",
                R.string.EMOTICON_TOASTED, "Queimado", R.string.EMOTICON_TOASTED, "Tostado");
        EmojiAliasRegistry.register(R.string.EMOTICON_TOASTED, (HashMap) lookups, "D\u00fc\u015f\u00fc\u015f", R.string.EMOJI_21, "OK",
                R.string.EMOJI_21, "\u597d\u7684", R.string.EMOJI_21, "OK");
        EmojiAliasRegistry.register(R.string.EMOJI_21, (HashMap) lookups, "\u597d\u7684", R.string.EMOJI_21, "OK", R.string.EMOJI_21, "OK",
                R.string.EMOJI_21, "OKE");
        EmojiAliasRegistry.register(R.string.EMOJI_21, (HashMap) lookups, "OK", R.string.EMOJI_21, "OK Handgeste", R.string.EMOJI_21, "OK",
                R.string.EMOJI_21, "OK");
        // The last two pairs open EMOTICON_WRONGED.
        EmojiAliasRegistry.register(R.string.EMOJI_21, (HashMap) lookups, "De acuerdo", R.string.EMOJI_21, "Tamam", R.string.EMOTICON_WRONGED,
                "Wronged", R.string.EMOTICON_WRONGED, "\u59d4\u5c48");
        EmojiAliasRegistry.register(R.string.EMOTICON_WRONGED, (HashMap) lookups, "Wronged", R.string.EMOTICON_WRONGED, "\u59d4\u5c48",
                R.string.EMOTICON_WRONGED, "Wronged", R.string.EMOTICON_WRONGED, "Wronged");
        EmojiAliasRegistry.register(R.string.EMOTICON_WRONGED, (HashMap) lookups, "Tanda Silang Salah", R.string.EMOTICON_WRONGED, "Injuste",
                R.string.EMOTICON_WRONGED, "Sich ungerecht behandelt f\u00fchlend", R.string.EMOTICON_WRONGED, "Offeso");
        EmojiAliasRegistry.register(R.string.EMOTICON_WRONGED, (HashMap) lookups, "Enganado", R.string.EMOTICON_WRONGED, "Equivocado",
                R.string.EMOTICON_WRONGED, "Ma\u011fdur", R.string.EMOTICON_DISAPPOINTED, "disappointed");
        EmojiAliasRegistry.register(R.string.EMOTICON_DISAPPOINTED, (HashMap) lookups, "\u5931\u671b", R.string.EMOTICON_DISAPPOINTED,
                "\u7126\u308a", R.string.EMOTICON_DISAPPOINTED, "\u5931\u671b", R.string.EMOTICON_DISAPPOINTED,
                "\uc2ac\ud514");
        EmojiAliasRegistry.register(R.string.EMOTICON_DISAPPOINTED, (HashMap) lookups, "\u0e1c\u0e34\u0e14\u0e2b\u0e27\u0e31\u0e07",
                R.string.EMOTICON_DISAPPOINTED, "kecewa", R.string.EMOTICON_DISAPPOINTED, "d\u00e9ception",
                R.string.EMOTICON_DISAPPOINTED, "entt\u00e4uscht");
        EmojiAliasRegistry.register(R.string.EMOTICON_DISAPPOINTED, (HashMap) lookups, "deluso", R.string.EMOTICON_DISAPPOINTED,
                "desapontado", R.string.EMOTICON_DISAPPOINTED, "decepcionado", R.string.EMOTICON_DISAPPOINTED,
                "K\u0131rg\u0131n");
        EmojiAliasRegistry.register(R.string.EMOTICON_BEER, (HashMap) lookups, "Beer", R.string.EMOTICON_BEER, "\u5564\u9152",
                R.string.EMOTICON_BEER, "Beer", R.string.EMOTICON_BEER, "\u5564\u9152");
        EmojiAliasRegistry.register(R.string.EMOTICON_BEER, (HashMap) lookups, "Beer", R.string.EMOTICON_BEER, "Beer", R.string.EMOTICON_BEER,
                "Bir", R.string.EMOTICON_BEER, "Bi\u00e8re");
        EmojiAliasRegistry.register(R.string.EMOTICON_BEER, (HashMap) lookups, "Bier", R.string.EMOTICON_BEER, "Birra",
                R.string.EMOTICON_BEER, "Cerveja", R.string.EMOTICON_BEER, "Cerveza");
        // Only the first pair is EMOTICON_BEER; the rest open EMOTICON_THUMBS_UP.
        // EMOTICON_THUMBSUP, a different id, starts at 1261.
        EmojiAliasRegistry.register(R.string.EMOTICON_BEER, (HashMap) lookups, "Bira", R.string.EMOTICON_THUMBS_UP, "thumbsup",
                R.string.EMOTICON_THUMBS_UP, "\u5f3a", R.string.EMOTICON_THUMBS_UP, "\u3044\u3044\u306d");
        EmojiAliasRegistry.register(R.string.EMOTICON_THUMBS_UP, (HashMap) lookups, "\u5f37", R.string.EMOTICON_THUMBS_UP,
                "\uc5c4\uc9c0\ucc99", R.string.EMOTICON_THUMBS_UP, "\u0e40\u0e01\u0e48\u0e07",
                R.string.EMOTICON_THUMBS_UP, "jempol");
        EmojiAliasRegistry.register(R.string.EMOTICON_THUMBS_UP, (HashMap) lookups, "pouce en l'air", R.string.EMOTICON_THUMBS_UP,
                "Daumen nach oben", R.string.EMOTICON_THUMBS_UP, "pollice in su", R.string.EMOTICON_THUMBS_UP,
                "polegar para cima");
        EmojiAliasRegistry.register(R.string.EMOTICON_THUMBS_UP, (HashMap) lookups, "pulgararriba", R.string.EMOTICON_THUMBS_UP,
                "G\u00fc\u00e7l\u00fc", R.string.EMOTICON_STUPEFIED, "Stupefied", R.string.EMOTICON_STUPEFIED,
                "\u53d1\u5446");
        EmojiAliasRegistry.register(R.string.EMOTICON_STUPEFIED, (HashMap) lookups, "Stupefied", R.string.EMOTICON_STUPEFIED, "\u767c\u5446",
                R.string.EMOTICON_STUPEFIED, "Stupefied", R.string.EMOTICON_STUPEFIED, "Stupefied");
        EmojiAliasRegistry.register(R.string.EMOTICON_STUPEFIED, (HashMap) lookups, "Tertegun", R.string.EMOTICON_STUPEFIED, "Stup\u00e9fait",
                R.string.EMOTICON_STUPEFIED, "Finster blickend", R.string.EMOTICON_STUPEFIED, "Stupito");
        EmojiAliasRegistry.register(R.string.EMOTICON_STUPEFIED, (HashMap) lookups, "Perplexo", R.string.EMOTICON_STUPEFIED, "Aturdido",
                R.string.EMOTICON_STUPEFIED, "\u015ea\u015fk\u0131nl\u0131k", R.string.EMOTICON_BAHR, "Bah!R");
        EmojiAliasRegistry.register(R.string.EMOTICON_BAHR, (HashMap) lookups, "\u53f3\u54fc\u54fc", R.string.EMOTICON_BAHR, "Bah!R",
                R.string.EMOTICON_BAHR, "\u53f3\u54fc\u54fc", R.string.EMOTICON_BAHR, "Bah!R");
        EmojiAliasRegistry.register(R.string.EMOTICON_BAHR, (HashMap) lookups, "Bah!R", R.string.EMOTICON_BAHR, "Bah!Kn",
                R.string.EMOTICON_BAHR, "Bah!R", R.string.EMOTICON_BAHR, "Ablehnend mit nach rechts gewandtem Gesicht");
        EmojiAliasRegistry.register(R.string.EMOTICON_BAHR, (HashMap) lookups, "Disprezzo D", R.string.EMOTICON_BAHR, "Bah!R",
                R.string.EMOTICON_BAHR, "Bah!R", R.string.EMOTICON_BAHR, "Sa\u011fa K\u00fcsme");
        // EMOTICON_ANGRY_Y registers both "Angry" and "Angry_Y". Through lookup(int) its value is
        // the emojis_yellow_new entry with emoticon_angry_y_large.
        EmojiAliasRegistry.register(R.string.EMOTICON_ANGRY_Y, (HashMap) lookups, "Angry", R.string.EMOTICON_ANGRY_Y, "\u53d1\u6012",
                R.string.EMOTICON_ANGRY_Y, "Angry_Y", R.string.EMOTICON_ANGRY_Y, "\u767c\u6012");
        EmojiAliasRegistry.register(R.string.EMOTICON_ANGRY_Y, (HashMap) lookups, "Angry_Y", R.string.EMOTICON_ANGRY_Y, "Angry",
                R.string.EMOTICON_ANGRY_Y, "Marah", R.string.EMOTICON_ANGRY_Y, "F\u00e2ch\u00e9");
        EmojiAliasRegistry.register(R.string.EMOTICON_ANGRY_Y, (HashMap) lookups, "W\u00fctend", R.string.EMOTICON_ANGRY_Y, "Arrabbiato",
                R.string.EMOTICON_ANGRY_Y, "Zangado", R.string.EMOTICON_ANGRY_Y, "Enfadado");
        EmojiAliasRegistry.register(R.string.EMOTICON_ANGRY_Y, (HashMap) lookups, "\u00d6fkeli", R.string.EMOTICON_LOVE, "love",
                R.string.EMOTICON_LOVE, "\u6bd4\u5fc3", R.string.EMOTICON_LOVE, "love");
        EmojiAliasRegistry.register(R.string.EMOTICON_LOVE, (HashMap) lookups, "\u6bd4\u5fc3", R.string.EMOTICON_LOVE, "love",
                R.string.EMOTICON_LOVE, "love", R.string.EMOTICON_LOVE, "cinta");
        EmojiAliasRegistry.register(R.string.EMOTICON_LOVE, (HashMap) lookups, "amour", R.string.EMOTICON_LOVE, "Liebe",
                R.string.EMOTICON_LOVE, "amore", R.string.EMOTICON_LOVE, "amor");
        EmojiAliasRegistry.register(R.string.EMOTICON_LOVE, (HashMap) lookups, "Amor", R.string.EMOTICON_LOVE, "Y\u00fcrekten",
                R.string.EMOTICON_GOCRAZY, "Gocrazy", R.string.EMOTICON_GOCRAZY, "\u75af\u4e86");
        EmojiAliasRegistry.register(R.string.EMOTICON_GOCRAZY, (HashMap) lookups, "Gocrazy", R.string.EMOTICON_GOCRAZY, "\u760b\u4e86",
                R.string.EMOTICON_GOCRAZY, "Gocrazy", R.string.EMOTICON_GOCRAZY, "Gocrazy");
        EmojiAliasRegistry.register(R.string.EMOTICON_GOCRAZY, (HashMap) lookups, "Menjadi Gila", R.string.EMOTICON_GOCRAZY, "Devenir fou",
                R.string.EMOTICON_GOCRAZY, "Ich werde verr\u00fcckt", R.string.EMOTICON_GOCRAZY, "Impazzito");
        EmojiAliasRegistry.register(R.string.EMOTICON_GOCRAZY, (HashMap) lookups, "Louco", R.string.EMOTICON_GOCRAZY, "Enloquecido",
                R.string.EMOTICON_GOCRAZY, "\u00c7\u0131lg\u0131n", R.string.EMOTICON_CAKE, "Cake");
        EmojiAliasRegistry.register(R.string.EMOTICON_CAKE, (HashMap) lookups, "\u86cb\u7cd5", R.string.EMOTICON_CAKE, "Cake",
                R.string.EMOTICON_CAKE, "\u86cb\u7cd5", R.string.EMOTICON_CAKE, "Cake");
        EmojiAliasRegistry.register(R.string.EMOTICON_CAKE, (HashMap) lookups, "Cake", R.string.EMOTICON_CAKE, "Kue", R.string.EMOTICON_CAKE,
                "G\u00e2teau", R.string.EMOTICON_CAKE, "Kuchen");
        EmojiAliasRegistry.register(R.string.EMOTICON_CAKE, (HashMap) lookups, "Torta", R.string.EMOTICON_CAKE, "Bolo",
                R.string.EMOTICON_CAKE, "Pastel", R.string.EMOTICON_CAKE, "Pasta");
        EmojiAliasRegistry.register(R.string.EMOTICON_SWEAT, (HashMap) lookups, "Sweat", R.string.EMOTICON_SWEAT, "\u6d41\u6c57",
                R.string.EMOTICON_SWEAT, "Sweat", R.string.EMOTICON_SWEAT, "\u6d41\u6c57");
        EmojiAliasRegistry.register(R.string.EMOTICON_SWEAT, (HashMap) lookups, "Sweat", R.string.EMOTICON_SWEAT, "Sweat",
                R.string.EMOTICON_SWEAT, "Berkeringat", R.string.EMOTICON_SWEAT, "Transpiration");
        EmojiAliasRegistry.register(R.string.EMOTICON_SWEAT, (HashMap) lookups, "Schwitzen", R.string.EMOTICON_SWEAT, "Sudore",
                R.string.EMOTICON_SWEAT, "Transpira\u00e7\u00e3o", R.string.EMOTICON_SWEAT, "Sudor");
        EmojiAliasRegistry.register(R.string.EMOTICON_SWEAT, (HashMap) lookups, "Terleme", R.string.EMOTICON_BLUSH_Y, "Blush",
                R.string.EMOTICON_BLUSH_Y, "\u56e7", R.string.EMOTICON_BLUSH_Y, "Blush_Y");
        EmojiAliasRegistry.register(R.string.EMOTICON_BLUSH_Y, (HashMap) lookups, "\u56e7", R.string.EMOTICON_BLUSH_Y, "Blush_Y",
                R.string.EMOTICON_BLUSH_Y, "Blush", R.string.EMOTICON_BLUSH_Y, "Memerah");
        EmojiAliasRegistry.register(R.string.EMOTICON_BLUSH_Y, (HashMap) lookups, "Rougissement", R.string.EMOTICON_BLUSH_Y,
                "Vor Schock aufgerissener Mund", R.string.EMOTICON_BLUSH_Y, "Arrossito", R.string.EMOTICON_BLUSH_Y,
                "Corar");
        EmojiAliasRegistry.register(R.string.EMOTICON_BLUSH_Y, (HashMap) lookups, "Sonrojado", R.string.EMOTICON_BLUSH_Y, "Aman!",
                R.string.EMOTICON_YEAH, "Yeah", R.string.EMOTICON_YEAH, "\u8036");
        EmojiAliasRegistry.register(R.string.EMOTICON_YEAH, (HashMap) lookups, "Yeah", R.string.EMOTICON_YEAH, "\u8036",
                R.string.EMOTICON_YEAH, "Yeah", R.string.EMOTICON_YEAH, "Yeah");
        EmojiAliasRegistry.register(R.string.EMOTICON_YEAH, (HashMap) lookups, "Yeah", R.string.EMOTICON_YEAH, "Ouais",
                R.string.EMOTICON_YEAH, "Klar!", R.string.EMOTICON_YEAH, "Yeah");
        EmojiAliasRegistry.register(R.string.EMOTICON_YEAH, (HashMap) lookups, "Yeah", R.string.EMOTICON_YEAH, "Yeah", R.string.EMOTICON_YEAH,
                "Yay", R.string.EMOTICON_THUMBS_DOWN, "thumbsdown");
        EmojiAliasRegistry.register(R.string.EMOTICON_THUMBS_DOWN, (HashMap) lookups, "\u5f31", R.string.EMOTICON_THUMBS_DOWN,
                "\u30d6\u30fc\u30a4\u30f3\u30b0", R.string.EMOTICON_THUMBS_DOWN, "\u5f31",
                R.string.EMOTICON_THUMBS_DOWN, "\uc57c\uc720");
        EmojiAliasRegistry.register(R.string.EMOTICON_THUMBS_DOWN, (HashMap) lookups, "\u0e2d\u0e48\u0e2d\u0e19",
                R.string.EMOTICON_THUMBS_DOWN, "jempol ke bawah", R.string.EMOTICON_THUMBS_DOWN, "pouces vers le bas",
                R.string.EMOTICON_THUMBS_DOWN, "Daumen nach unten");
        EmojiAliasRegistry.register(R.string.EMOTICON_THUMBS_DOWN, (HashMap) lookups, "pollice in basso", R.string.EMOTICON_THUMBS_DOWN,
                "polegar para baixo", R.string.EMOTICON_THUMBS_DOWN, "pulgarabajo", R.string.EMOTICON_THUMBS_DOWN,
                "Zay\u0131f");
        EmojiAliasRegistry.register(R.string.EMOTICON_DOH, (HashMap) lookups, "doh", R.string.EMOTICON_DOH, "\u6293\u72c2",
                R.string.EMOTICON_DOH, "\u3066\u3078\u3063", R.string.EMOTICON_DOH, "\u6293\u72c2");
        EmojiAliasRegistry.register(R.string.EMOTICON_DOH, (HashMap) lookups, "\uae84\ub975", R.string.EMOTICON_DOH, "\u0e1a\u0e49\u0e32",
                R.string.EMOTICON_DOH, "gila", R.string.EMOTICON_DOH, "frustration");
        EmojiAliasRegistry.register(R.string.EMOTICON_DOH, (HashMap) lookups, "sich an den Kopf fassend", R.string.EMOTICON_DOH, "sorpresa",
                R.string.EMOTICON_DOH, "dah", R.string.EMOTICON_DOH, "ups");
        EmojiAliasRegistry.register(R.string.EMOTICON_DOH, (HashMap) lookups, "\u00c7\u0131lg\u0131n", R.string.EMOTICON_TRICK, "Trick",
                R.string.EMOTICON_TRICK, "\u574f\u7b11", R.string.EMOTICON_TRICK, "Trick");
        EmojiAliasRegistry.register(R.string.EMOTICON_TRICK, (HashMap) lookups, "\u58de\u7b11", R.string.EMOTICON_TRICK, "Trick",
                R.string.EMOTICON_TRICK, "Trick", R.string.EMOTICON_TRICK, "Sulap");
        EmojiAliasRegistry.register(R.string.EMOTICON_TRICK, (HashMap) lookups, "Tour", R.string.EMOTICON_TRICK, "H\u00e4misch l\u00e4chelnd",
                R.string.EMOTICON_TRICK, "Trucco", R.string.EMOTICON_TRICK, "Truque");
        EmojiAliasRegistry.register(R.string.EMOTICON_TRICK, (HashMap) lookups, "Truco", R.string.EMOTICON_TRICK, "S\u0131r\u0131tma",
                R.string.EMOTICON_GRIN, "grin", R.string.EMOTICON_GRIN, "\u53ef\u7231");
        EmojiAliasRegistry.register(R.string.EMOTICON_GRIN, (HashMap) lookups, "\u306b\u3063\u3053\u308a", R.string.EMOTICON_GRIN,
                "\u53ef\u611b", R.string.EMOTICON_GRIN, "\ubbf8\uc18c", R.string.EMOTICON_GRIN,
                "\u0e19\u0e48\u0e32\u0e23\u0e31\u0e01");
        EmojiAliasRegistry.register(R.string.EMOTICON_GRIN, (HashMap) lookups, "nyengir", R.string.EMOTICON_GRIN, "grand sourire",
                R.string.EMOTICON_GRIN, "grinsend", R.string.EMOTICON_GRIN, "sorrisino");
        EmojiAliasRegistry.register(R.string.EMOTICON_GRIN, (HashMap) lookups, "sorriso rasgado", R.string.EMOTICON_GRIN, "sonrisa",
                R.string.EMOTICON_GRIN, "Tatl\u0131", R.string.EMOTICON_FIST, "Fist");
        EmojiAliasRegistry.register(R.string.EMOTICON_FIST, (HashMap) lookups, "\u62f3\u5934", R.string.EMOTICON_FIST, "Fist",
                R.string.EMOTICON_FIST, "\u62f3\u982d", R.string.EMOTICON_FIST, "Fist");
        EmojiAliasRegistry.register(R.string.EMOTICON_FIST, (HashMap) lookups, "Fist", R.string.EMOTICON_FIST, "Tinju",
                R.string.EMOTICON_FIST, "Poing", R.string.EMOTICON_FIST, "Geschlossene Faust");
        EmojiAliasRegistry.register(R.string.EMOTICON_FIST, (HashMap) lookups, "Pugno", R.string.EMOTICON_FIST, "Punho",
                R.string.EMOTICON_FIST, "Pu\u00f1o", R.string.EMOTICON_FIST, "Yumruk");
        EmojiAliasRegistry.register(R.string.EMOTICON_COFFEE, (HashMap) lookups, "Coffee", R.string.EMOTICON_COFFEE, "\u5496\u5561",
                R.string.EMOTICON_COFFEE, "Coffee", R.string.EMOTICON_COFFEE, "\u5496\u5561");
        EmojiAliasRegistry.register(R.string.EMOTICON_COFFEE, (HashMap) lookups, "Coffee", R.string.EMOTICON_COFFEE, "Coffee",
                R.string.EMOTICON_COFFEE, "Kopi", R.string.EMOTICON_COFFEE, "Caf\u00e9");
        EmojiAliasRegistry.register(R.string.EMOTICON_COFFEE, (HashMap) lookups, "Caf\u00e9", R.string.EMOTICON_COFFEE, "Caff\u00e8",
                R.string.EMOTICON_COFFEE, "Caf\u00e9", R.string.EMOTICON_COFFEE, "Caf\u00e9");
        EmojiAliasRegistry.register(R.string.EMOTICON_COFFEE, (HashMap) lookups, "Kahve", R.string.EMOTICON_HOT, "hot", R.string.EMOTICON_HOT,
                "\u5f97\u610f", R.string.EMOTICON_HOT, "\u30ad\u30e9\u30fc\u30f3");
        EmojiAliasRegistry.register(R.string.EMOTICON_HOT, (HashMap) lookups, "\u5f97\u610f", R.string.EMOTICON_HOT, "\uc36c\uadf8\ub9ac",
                R.string.EMOTICON_HOT, "\u0e20\u0e39\u0e21\u0e34\u0e43\u0e08", R.string.EMOTICON_HOT, "puas");
        EmojiAliasRegistry.register(R.string.EMOTICON_HOT, (HashMap) lookups, "chaud", R.string.EMOTICON_HOT, "hei\u00dfes Gesicht",
                R.string.EMOTICON_HOT, "caldo", R.string.EMOTICON_HOT, "quente");
        EmojiAliasRegistry.register(R.string.EMOTICON_HOT, (HashMap) lookups, "sexy", R.string.EMOTICON_HOT, "Gururlu",
                R.string.EMOTICON_THUMBSUP, "Thumbsup", R.string.EMOTICON_THUMBSUP, "\u68d2");
        EmojiAliasRegistry.register(R.string.EMOTICON_THUMBSUP, (HashMap) lookups, "Thumbsup", R.string.EMOTICON_THUMBSUP, "\u68d2",
                R.string.EMOTICON_THUMBSUP, "Thumbsup", R.string.EMOTICON_THUMBSUP, "Thumbsup");
        EmojiAliasRegistry.register(R.string.EMOTICON_THUMBSUP, (HashMap) lookups, "Jempol", R.string.EMOTICON_THUMBSUP, "Pouce en l'air",
                R.string.EMOTICON_THUMBSUP, "Toll", R.string.EMOTICON_THUMBSUP, "Pollice in su");
        EmojiAliasRegistry.register(R.string.EMOTICON_THUMBSUP, (HashMap) lookups, "Polegar para cima", R.string.EMOTICON_THUMBSUP,
                "Pulgararriba", R.string.EMOTICON_THUMBSUP, "S\u00fcper", R.string.EMOTICON_LIKE, "Like");
        EmojiAliasRegistry.register(R.string.EMOTICON_LIKE, (HashMap) lookups, "\u8d5e", R.string.EMOTICON_LIKE, "Like",
                R.string.EMOTICON_LIKE, "\u8d0a", R.string.EMOTICON_LIKE, "Like");
        EmojiAliasRegistry.register(R.string.EMOTICON_LIKE, (HashMap) lookups, "Like", R.string.EMOTICON_LIKE, "Suka", R.string.EMOTICON_LIKE,
                "J'aime", R.string.EMOTICON_LIKE, "Like");
        EmojiAliasRegistry.register(R.string.EMOTICON_LIKE, (HashMap) lookups, "Mi piace", R.string.EMOTICON_LIKE, "Gosto",
                R.string.EMOTICON_LIKE, "Me gusta", R.string.EMOTICON_LIKE, "Be\u011fen");
        EmojiAliasRegistry.register(R.string.EMOTICON_SKULL, (HashMap) lookups, "Skull", R.string.EMOTICON_SKULL, "\u9ab7\u9ac5",
                R.string.EMOTICON_SKULL, "Skull", R.string.EMOTICON_SKULL, "\u9ab7\u9acf");
        EmojiAliasRegistry.register(R.string.EMOTICON_SKULL, (HashMap) lookups, "Skull", R.string.EMOTICON_SKULL, "Skull",
                R.string.EMOTICON_SKULL, "Tengkorak", R.string.EMOTICON_SKULL, "Cr\u00e2ne");
        EmojiAliasRegistry.register(R.string.EMOTICON_SKULL, (HashMap) lookups, "Totenkopf", R.string.EMOTICON_SKULL, "Teschio",
                R.string.EMOTICON_SKULL, "Caveira", R.string.EMOTICON_SKULL, "Calavera");
        EmojiAliasRegistry.register(R.string.EMOTICON_SKULL, (HashMap) lookups, "Kafatas\u0131", R.string.EMOTICON_SCARE, "Scare",
                R.string.EMOTICON_SCARE, "\u5413", R.string.EMOTICON_SCARE, "Scare");
        EmojiAliasRegistry.register(R.string.EMOTICON_SCARE, (HashMap) lookups, "\u5687", R.string.EMOTICON_SCARE, "Scare",
                R.string.EMOTICON_SCARE, "Scare", R.string.EMOTICON_SCARE, "Takut");
        EmojiAliasRegistry.register(R.string.EMOTICON_SCARE, (HashMap) lookups, "Effrayer", R.string.EMOTICON_SCARE, "Erschrocken",
                R.string.EMOTICON_SCARE, "Spaventato", R.string.EMOTICON_SCARE, "Assustado");
        EmojiAliasRegistry.register(R.string.EMOTICON_SCARE, (HashMap) lookups, "Asustado", R.string.EMOTICON_SCARE, "Korkma",
                R.string.EMOTICON_GOOD, "Good", R.string.EMOTICON_GOOD, "\u68d2\u68d2\u7684");
        EmojiAliasRegistry.register(R.string.EMOTICON_GOOD, (HashMap) lookups, "Good", R.string.EMOTICON_GOOD, "\u68d2\u68d2\u7684",
                R.string.EMOTICON_GOOD, "Good", R.string.EMOTICON_GOOD, "Good");
        EmojiAliasRegistry.register(R.string.EMOTICON_GOOD, (HashMap) lookups, "Bagus", R.string.EMOTICON_GOOD, "Bien",
                R.string.EMOTICON_GOOD, "Super", R.string.EMOTICON_GOOD, "Bene");
        // "Bom" also appears for NEW_EMOJI_BOMB at 1536, so the two ids compete for that key.
        EmojiAliasRegistry.register(R.string.EMOTICON_GOOD, (HashMap) lookups, "Bom", R.string.EMOTICON_GOOD, "Bueno", R.string.EMOTICON_GOOD,
                "Harika", R.string.EMOTICON_BROKENHEART, "Brokenheart");
        EmojiAliasRegistry.register(R.string.EMOTICON_BROKENHEART, (HashMap) lookups, "\u5fc3\u788e", R.string.EMOTICON_BROKENHEART,
                "Brokenheart", R.string.EMOTICON_BROKENHEART, "\u5fc3\u788e", R.string.EMOTICON_BROKENHEART,
                "Brokenheart");
        EmojiAliasRegistry.register(R.string.EMOTICON_BROKENHEART, (HashMap) lookups, "Brokenheart", R.string.EMOTICON_BROKENHEART,
                "Patah hati", R.string.EMOTICON_BROKENHEART, "C\u0153ur bris\u00e9", R.string.EMOTICON_BROKENHEART,
                "Gebrochenes Herz");
        EmojiAliasRegistry.register(R.string.EMOTICON_BROKENHEART, (HashMap) lookups, "Cuore spezzato", R.string.EMOTICON_BROKENHEART,
                "Cora\u00e7\u00e3o partido", R.string.EMOTICON_BROKENHEART, "Coraz\u00f3nRoto",
                R.string.EMOTICON_BROKENHEART, "Keder");
        EmojiAliasRegistry.register(R.string.EMOTICON_ROCK, (HashMap) lookups, "Rock", R.string.EMOTICON_ROCK, "\u6447\u6eda",
                R.string.EMOTICON_ROCK, "Rock", R.string.EMOTICON_ROCK, "\u6416\u6efe");
        EmojiAliasRegistry.register(R.string.EMOTICON_ROCK, (HashMap) lookups, "Rock", R.string.EMOTICON_ROCK, "Rock", R.string.EMOTICON_ROCK,
                "Bergaya Metal", R.string.EMOTICON_ROCK, "Rock");
        EmojiAliasRegistry.register(R.string.EMOTICON_ROCK, (HashMap) lookups, "Geh\u00f6rnte Hand (Rock and Roll)", R.string.EMOTICON_ROCK,
                "Corna", R.string.EMOTICON_ROCK, "Chifres", R.string.EMOTICON_ROCK, "Piedra");
        EmojiAliasRegistry.register(R.string.EMOTICON_ROCK, (HashMap) lookups, "Metal", R.string.EMOTICON_COMPLACENT, "Complacent",
                R.string.EMOTICON_COMPLACENT, "\u563f\u563f", R.string.EMOTICON_COMPLACENT, "Complacent");
        EmojiAliasRegistry.register(R.string.EMOTICON_COMPLACENT, (HashMap) lookups, "\u563f\u563f", R.string.EMOTICON_COMPLACENT,
                "Complacent", R.string.EMOTICON_COMPLACENT, "Complacent", R.string.EMOTICON_COMPLACENT, "Puas");
        EmojiAliasRegistry.register(R.string.EMOTICON_COMPLACENT, (HashMap) lookups, "Complaisant", R.string.EMOTICON_COMPLACENT,
                "Selbstzufrieden", R.string.EMOTICON_COMPLACENT, "Soddisfatto", R.string.EMOTICON_COMPLACENT,
                "Contente");
        // The last pairs mix two ids: one text sits beside EMOTICON_BLUSH and the next beside
        // NEW_EMOJI_AH, which continues in the following calls.
        EmojiAliasRegistry.register(R.string.EMOTICON_COMPLACENT, (HashMap) lookups, "Satisfecho", R.string.EMOTICON_COMPLACENT, "Hey Hey",
                R.string.EMOTICON_BLUSH, "blush", R.string.NEW_EMOJI_AH, "\u8138\u7ea2");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_AH, (HashMap) lookups, "\u3084\u3063\u305f\u3041", R.string.NEW_EMOJI_AH,
                "\u81c9\u7d05", R.string.NEW_EMOJI_AH, "\ubd80\ub044", R.string.NEW_EMOJI_AH, "\u0e2d\u0e32\u0e22");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_AH, (HashMap) lookups, "tersipu", R.string.NEW_EMOJI_AH, "rougissement",
                R.string.NEW_EMOJI_AH, "err\u00f6tet", R.string.NEW_EMOJI_AH, "arrossire");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_AH, (HashMap) lookups, "corar", R.string.NEW_EMOJI_AH, "sonrojado",
                R.string.NEW_EMOJI_AH, "Utanma", R.string.EMOTICON_ET, "ET");
        EmojiAliasRegistry.register(R.string.EMOTICON_ET, (HashMap) lookups, "\u5916\u661f\u4eba", R.string.EMOTICON_ET, "ET",
                R.string.EMOTICON_ET, "\u5916\u661f\u4eba", R.string.EMOTICON_ET, "ET");
        EmojiAliasRegistry.register(R.string.EMOTICON_ET, (HashMap) lookups, "ET", R.string.EMOTICON_ET, "ET", R.string.EMOTICON_ET,
                "Extra-terrestre", R.string.EMOTICON_ET, "Au\u00dferirdischer");
        EmojiAliasRegistry.register(R.string.EMOTICON_ET, (HashMap) lookups, "ET", R.string.EMOTICON_ET, "ET", R.string.EMOTICON_ET, "ET",
                R.string.EMOTICON_ET, "Uzayl\u0131");
        // NEW_EMOJI_GET_RICH aliases are split between this call and 1552 to 1554, and some texts
        // repeat between the two places.
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_GET_RICH, (HashMap) lookups, "\u767c", R.string.NEW_EMOJI_GET_RICH, "\u53d1",
                R.string.NEW_EMOJI_GET_RICH, "Rich", R.string.NEW_EMOJI_GET_RICH, "\u30ea\u30c3\u30c1");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_GET_RICH, (HashMap) lookups, "\ud48d\ubd80\ud55c", R.string.NEW_EMOJI_GET_RICH, "Kaya",
                R.string.NEW_EMOJI_WATERMELON, "\u5403\u74dc", R.string.NEW_EMOJI_WATERMELON, "\u5403\u74dc");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_WATERMELON, (HashMap) lookups, "Onlooker", R.string.NEW_EMOJI_WATERMELON,
                "\u898b\u7269\u4eba", R.string.NEW_EMOJI_WATERMELON, "\ubc29\uad00\uc790",
                R.string.NEW_EMOJI_WATERMELON, "Penonton");
        // The ids from here on use the NEW_EMOJI_ prefix. Only those with an entry in the lists,
        // such as NEW_EMOJI_SHOCK and NEW_EMOJI_VOMIT, give lookup(int) a non-null result.
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_SAD, (HashMap) lookups, "\u6851\u5fc3", R.string.NEW_EMOJI_SAD, "Mengerut",
                R.string.NEW_EMOJI_SAD, "\ucc0c\ud478\ub9b0 \uc5bc\uad74", R.string.NEW_EMOJI_SAD, "Concerned");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_SAD, (HashMap) lookups, "\u6851\u5fc3", R.string.NEW_EMOJI_SAD,
                "\u3057\u304b\u3081\u3063\u9762", R.string.NEW_EMOJI_WOW, "Wow", R.string.NEW_EMOJI_WOW, "\u30ef\u30aa");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_WOW, (HashMap) lookups, "Wow", R.string.NEW_EMOJI_WOW, "\uc640",
                R.string.NEW_EMOJI_WOW, "\u54c7\u585e", R.string.NEW_EMOJI_WOW, "\u54c7\u585e");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_CONTENTDE, (HashMap) lookups, "\u81ea\u5f97", R.string.NEW_EMOJI_CONTENTDE,
                "\u81ea\u5f97", R.string.NEW_EMOJI_CONTENTDE, "\u304b\u3063\u3053\u3044", R.string.NEW_EMOJI_CONTENTDE,
                "Cool");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_CONTENTDE, (HashMap) lookups, "\uba4b\uc9c4", R.string.NEW_EMOJI_CONTENTDE, "Keren",
                R.string.NEW_EMOJI_SHY, "Shy", R.string.NEW_EMOJI_SHY, "\u5bb3\u7f9e");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_SHY, (HashMap) lookups, "\u5bb3\u7f9e", R.string.NEW_EMOJI_SHY, "\uc218\uc90d\uc740",
                R.string.NEW_EMOJI_SHY, "\u30b7\u30e3\u30a4", R.string.NEW_EMOJI_SHY, "Malu");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_SHUTUP, (HashMap) lookups, "\u30b5\u30a4\u30ec\u30f3\u30c8", R.string.NEW_EMOJI_SHUTUP,
                "\uc26c\uc787", R.string.NEW_EMOJI_SHUTUP, "Silent", R.string.NEW_EMOJI_SHUTUP, "\u4f4f\u53e3");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_SHUTUP, (HashMap) lookups, "\u4f4f\u53e3", R.string.NEW_EMOJI_SHUTUP, "Diam",
                R.string.NEW_EMOJI_SLEEP, "\u7761", R.string.NEW_EMOJI_SLEEP, "\u7761\u7720");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_SLEEP, (HashMap) lookups, "\u7761", R.string.NEW_EMOJI_SLEEP, "Tidur",
                R.string.NEW_EMOJI_SLEEP, "\uc790\ub2e4", R.string.NEW_EMOJI_SLEEP, "Sleep");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_NAUGHTY, (HashMap) lookups, "\u6dd8\u6c23", R.string.NEW_EMOJI_NAUGHTY, "Tongue",
                R.string.NEW_EMOJI_NAUGHTY, "\ubabb\ub41c", R.string.NEW_EMOJI_NAUGHTY, "\u3044\u305f\u305a\u3089");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_NAUGHTY, (HashMap) lookups, "\u6dd8\u6c14", R.string.NEW_EMOJI_NAUGHTY, "nakal",
                R.string.NEW_EMOJI_TOOTH, "\u5472\u7259", R.string.NEW_EMOJI_TOOTH, "\u5472\u7259");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_TOOTH, (HashMap) lookups, "Grin", R.string.NEW_EMOJI_TOOTH, "Nyengir",
                R.string.NEW_EMOJI_TOOTH, "\u30d0\u30d6\u30eb", R.string.NEW_EMOJI_TOOTH,
                "\ub5a0\ub4dc\ub294 \uc18c\ub9ac");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_AMAZE, (HashMap) lookups, "\u60ca\u8be7", R.string.NEW_EMOJI_AMAZE, "Panic",
                R.string.NEW_EMOJI_AMAZE, "Panik", R.string.NEW_EMOJI_AMAZE, "\u9a5a\u8a6b");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_AMAZE, (HashMap) lookups, "\u30d1\u30cb\u30c3\u30af", R.string.NEW_EMOJI_AMAZE,
                "\uacf5\ud669", R.string.NEW_EMOJI_EMBARRASSED, "\u56e7", R.string.NEW_EMOJI_EMBARRASSED,
                "\u304a\u3063\u3068");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_EMBARRASSED, (HashMap) lookups, "\uc8c4\uc1a1\ud569\ub2c8\ub2e4",
                R.string.NEW_EMOJI_EMBARRASSED, "Oops", R.string.NEW_EMOJI_EMBARRASSED, "\u56e7",
                R.string.NEW_EMOJI_EMBARRASSED, "Memerah");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_ANGRY, (HashMap) lookups, "\u597d\u6c14\u54df", R.string.NEW_EMOJI_ANGRY,
                "\u597d\u6c23\u55b2", R.string.NEW_EMOJI_ANGRY, "Mad", R.string.NEW_EMOJI_ANGRY, "\u30de\u30c3\u30c9");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_ANGRY, (HashMap) lookups, "\ubbf8\uce5c", R.string.NEW_EMOJI_ANGRY, "Gila",
                R.string.NEW_EMOJI_VOMIT, "\u5614\u5410", R.string.NEW_EMOJI_VOMIT, "\uad6c\ud1a0");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_VOMIT, (HashMap) lookups, "\u5455\u5410", R.string.NEW_EMOJI_VOMIT, "Puke",
                R.string.NEW_EMOJI_VOMIT, "Muntah", R.string.NEW_EMOJI_VOMIT, "\u0e2d\u0e49\u0e27\u0e01");
        // "Chuckle" is also an alias of EMOTICON_CHUCKLE (629 to 631), so both ids compete for
        // that key.
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_TITTER, (HashMap) lookups, "Chuckle", R.string.NEW_EMOJI_TITTER, "Kekek",
                R.string.NEW_EMOJI_TITTER, "\u5077\u7b11", R.string.NEW_EMOJI_TITTER, "\u542b\u307f\u7b11\u3044");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_TITTER, (HashMap) lookups, "\ud0ac\ud0ac \uc6c3\uc74c", R.string.NEW_EMOJI_TITTER,
                "\u0e0b\u0e34\u0e01\u0e0b\u0e35\u0e49", R.string.NEW_EMOJI_DESPISE, "\ud558\uc580 \ub208",
                R.string.NEW_EMOJI_DESPISE, "Mendesah");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_DESPISE, (HashMap) lookups, "\u767d\u3044\u76ee", R.string.NEW_EMOJI_DESPISE,
                "\u767d\u773c", R.string.NEW_EMOJI_DESPISE, "\u0e40\u0e25\u0e47\u0e01\u0e19\u0e49\u0e2d\u0e22",
                R.string.NEW_EMOJI_DESPISE, "Slight");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_ARROGANT, (HashMap) lookups, "\u50b2\u6162", R.string.NEW_EMOJI_ARROGANT,
                "\u50b2\u6162", R.string.NEW_EMOJI_ARROGANT, "Sombong", R.string.NEW_EMOJI_ARROGANT,
                "\uac70\ub9cc\ud55c");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_ARROGANT, (HashMap) lookups, "\u50b2\u6162", R.string.NEW_EMOJI_ARROGANT, "Smug",
                R.string.NEW_EMOJI_SLEEPY, "\u56f0", R.string.NEW_EMOJI_SLEEPY, "\u7720\u3044\u3067\u3059");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_SLEEPY, (HashMap) lookups, "Drowsy", R.string.NEW_EMOJI_SLEEPY, "\u56f0",
                R.string.NEW_EMOJI_SLEEPY, "\uc878\ub9ac\ub294", R.string.NEW_EMOJI_SLEEPY, "Mengantuk");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_SHOCK, (HashMap) lookups, "\ucda9\uaca9", R.string.NEW_EMOJI_SHOCK, "\u60ca\u5413",
                R.string.NEW_EMOJI_SHOCK, "\u9a5a\u5687", R.string.NEW_EMOJI_SHOCK, "Shock");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_SHOCK, (HashMap) lookups, "Syok", R.string.NEW_EMOJI_SHOCK, "\u30b7\u30e7\u30c3\u30af",
                R.string.NEW_EMOJI_SHOCK, "\u0e0a\u0e47\u0e2d\u0e01", R.string.NEW_EMOJI_SILLY_SMILE, "Yock");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_SILLY_SMILE, (HashMap) lookups, "\u611a\u304b\u306a\u7b11\u9854",
                R.string.NEW_EMOJI_SILLY_SMILE, "\u61a8\u7b11", R.string.NEW_EMOJI_SILLY_SMILE,
                "\uc5b4\ub9ac\uc11d\uc740 \ubbf8\uc18c", R.string.NEW_EMOJI_SILLY_SMILE, "\u61a8\u7b11");
        // "Commando" also appears for EMOTICON_COMMANDO (567 to 571), and only one of the two ids
        // can be stored under it.
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_SILLY_SMILE, (HashMap) lookups, "Jijik", R.string.NEW_EMOJI_LEISURELY, "\u60a0\u95f2",
                R.string.NEW_EMOJI_LEISURELY, "Commando", R.string.NEW_EMOJI_LEISURELY, "\u30b3\u30de\u30f3\u30c9");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_LEISURELY, (HashMap) lookups, "\ud2b9\uacf5\ub300", R.string.NEW_EMOJI_LEISURELY,
                "Komando", R.string.NEW_EMOJI_LEISURELY, "\u0e04\u0e2d\u0e21\u0e21\u0e32\u0e19\u0e42\u0e14",
                R.string.NEW_EMOJI_CURSE, "\u5492\u9a82");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_CURSE, (HashMap) lookups, "\u5492\u99e1", R.string.NEW_EMOJI_CURSE, "Scold",
                R.string.NEW_EMOJI_CURSE, "Memarahi", R.string.NEW_EMOJI_CURSE, "\u546a\u3044");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_CURSE, (HashMap) lookups, "\uc800\uc8fc", R.string.NEW_EMOJI_SHH, "Sh",
                R.string.NEW_EMOJI_SHH, "\u5618", R.string.NEW_EMOJI_SHH, "\uc870\uc6a9\ud558\uac8c \ud558\ub2e4");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_SHH, (HashMap) lookups, "\u9759\u3051\u3055", R.string.NEW_EMOJI_SHH,
                "\u0e1f\u0e48\u0e2d", R.string.NEW_EMOJI_BLURRED, "Confused", R.string.NEW_EMOJI_BLURRED, "Bingung");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_BLURRED, (HashMap) lookups, "\u8ff7\u7cca", R.string.NEW_EMOJI_BLURRED, "\u8ff7\u7cca",
                R.string.NEW_EMOJI_BLURRED, "\u6df7\u4e71\u3057\u3066\u3044\u308b", R.string.NEW_EMOJI_BLURRED,
                "\ud63c\ub780 \uc2a4\ub7ec\uc6c0");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_WANE, (HashMap) lookups, "\u8870", R.string.NEW_EMOJI_WANE, "\uc1e0\ud1f4",
                R.string.NEW_EMOJI_WANE, "Bersulang", R.string.NEW_EMOJI_WANE, "Toasted");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_WANE, (HashMap) lookups, "\u4f4e\u4e0b", R.string.NEW_EMOJI_WANE, "\u8870",
                R.string.NEW_EMOJI_BONE, "\u9ab7\u9acf", R.string.NEW_EMOJI_BONE, "\u4eba\u9aa8");
        // "Skull" is also given for EMOTICON_SKULL (1275) and EMOJI_19 (1595), and "Tengkorak" for
        // EMOTICON_SKULL and EMOJI_19. Each key resolves to at most one entry.
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_BONE, (HashMap) lookups, "Skull", R.string.NEW_EMOJI_BONE, "\ud574\uace8",
                R.string.NEW_EMOJI_BONE, "\u9ab7\u9ac5", R.string.NEW_EMOJI_BONE, "Tengkorak");
        // "Hammer" is also given for EMOTICON_HAMMER and EMOJI_18 (1591), and "Palu" (1422) for
        // EMOTICON_HAMMER. The map keeps one value for each.
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_BEAT, (HashMap) lookups, "\u30cf\u30f3\u30de\u30fc", R.string.NEW_EMOJI_BEAT,
                "\u6572\u6253", R.string.NEW_EMOJI_BEAT, "\ub9dd\uce58", R.string.NEW_EMOJI_BEAT, "Hammer");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_BEAT, (HashMap) lookups, "Palu", R.string.NEW_EMOJI_BEAT, "\u6572\u6253",
                R.string.NEW_EMOJI_WIPE_SWEAT, "\u64e6\u6c57", R.string.NEW_EMOJI_WIPE_SWEAT, "Sweat");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_WIPE_SWEAT, (HashMap) lookups, "\u7121\u8a00", R.string.NEW_EMOJI_WIPE_SWEAT,
                "\u64e6\u6c57", R.string.NEW_EMOJI_WIPE_SWEAT, "Terdiam", R.string.NEW_EMOJI_WIPE_SWEAT,
                "\ub9d0 \ubabb\ud558\ub294");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_WIPE_SWEAT, (HashMap) lookups, "\u0e40\u0e07\u0e35\u0e22\u0e1a",
                R.string.NEW_EMOJI_NOSE_PICKING, "Nosepick", R.string.NEW_EMOJI_NOSE_PICKING, "\u6473\u9f3b",
                R.string.NEW_EMOJI_NOSE_PICKING, "\ucf54\ub97c \uace8\ub77c");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_NOSE_PICKING, (HashMap) lookups, "\u9f3b\u3092\u3064\u307e\u3080",
                R.string.NEW_EMOJI_NOSE_PICKING, "\u62a0\u9f3b", R.string.NEW_EMOJI_NOSE_PICKING, "Mengupil",
                R.string.NEW_EMOJI_NOSE_PICKING, "\u0e14\u0e36\u0e07\u0e08\u0e21\u0e39\u0e01");
        // "Clap" also resolves through EMOTICON_CLAP, both from the direct puts at 480 and 482 and
        // from register at 484. NEW_EMOJI_APPLAUSE competes for the same key.
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_APPLAUSE, (HashMap) lookups, "\u9f13\u638c", R.string.NEW_EMOJI_APPLAUSE,
                "\u62cd\u624b", R.string.NEW_EMOJI_APPLAUSE, "Clap", R.string.NEW_EMOJI_APPLAUSE, "\u9f13\u638c");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_APPLAUSE, (HashMap) lookups, "\ubc15\uc218", R.string.NEW_EMOJI_APPLAUSE, "Tepuk",
                R.string.NEW_EMOJI_APPLAUSE, "\u0e15\u0e1a\u0e21\u0e37\u0e2d", R.string.NEW_EMOJI_RIGHT_HUM,
                "\u53f3\u54fc\u54fc");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_RIGHT_HUM, (HashMap) lookups, "Bah!", R.string.NEW_EMOJI_RIGHT_HUM,
                "\u53f3\u54fc\u54fc", R.string.NEW_EMOJI_RIGHT_HUM, "\u30cf\u30f3\u30d5!", R.string.NEW_EMOJI_RIGHT_HUM,
                "\ud5c9!");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_RIGHT_HUM, (HashMap) lookups, "Bah!", R.string.NEW_EMOJI_GRIEVANCES, "Shrunken",
                R.string.NEW_EMOJI_GRIEVANCES, "\u59d4\u5c48", R.string.NEW_EMOJI_GRIEVANCES, "\ud2c0\ub838\ub2e4");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_GRIEVANCES, (HashMap) lookups, "Salah", R.string.NEW_EMOJI_GRIEVANCES,
                "\u82e6\u3057\u3081\u3089\u308c\u305f", R.string.NEW_EMOJI_GRIEVANCES, "\u0e2b\u0e14",
                R.string.NEW_EMOJI_KISS, "Kiss");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_KISS, (HashMap) lookups, "Ciuman", R.string.NEW_EMOJI_KISS, "\ud0a4\uc2a4",
                R.string.NEW_EMOJI_KISS, "\u4eb2\u4e00\u4e2a", R.string.NEW_EMOJI_KISS, "\u89aa\u4e00\u500b");
        // Only the first pair is NEW_EMOJI_KISS; the rest open EMOTICON_WHIMPER.
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_KISS, (HashMap) lookups, "\u63a5\u543b", R.string.EMOTICON_WHIMPER,
                "\u54c0\u308c\u306a", R.string.EMOTICON_WHIMPER, "\u53ef\u601c", R.string.EMOTICON_WHIMPER,
                "\uc11c\ud22c\ub978");
        // The last pair returns to EMOTICON_SMILE, which already has aliases at 786 to 793 and
        // gets more in the next two calls.
        EmojiAliasRegistry.register(R.string.EMOTICON_WHIMPER, (HashMap) lookups, "Whimper", R.string.EMOTICON_WHIMPER, "\u53ef\u6190",
                R.string.EMOTICON_WHIMPER, "Merengek", R.string.EMOTICON_SMILE, "\u5fae\u5fae\u7b11");
        EmojiAliasRegistry.register(R.string.EMOTICON_SMILE, (HashMap) lookups, "\u30b9\u30de\u30a4\u30eb", R.string.EMOTICON_SMILE,
                "\ubbf8\uc18c", R.string.EMOTICON_SMILE, "Tersenyum", R.string.EMOTICON_SMILE, "\u5fae\u5fae\u7b11");
        // "Smile" closes EMOTICON_SMILE, and NEW_EMOJI_SICK starts with the next pair.
        EmojiAliasRegistry.register(R.string.EMOTICON_SMILE, (HashMap) lookups, "Smile", R.string.NEW_EMOJI_SICK, "\u75c5\u6c17",
                R.string.NEW_EMOJI_SICK, "\u751f\u75c5", R.string.NEW_EMOJI_SICK, "Sick");
        // The last pair returns to NEW_EMOJI_AH, which was first given aliases at 1317 to 1323.
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_SICK, (HashMap) lookups, "\ubcd1\ub4e0", R.string.NEW_EMOJI_SICK, "Lara",
                R.string.NEW_EMOJI_SICK, "\u0e1b\u0e48\u0e27\u0e22", R.string.NEW_EMOJI_AH, "\u3084\u3063\u305f\u3041");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_AH, (HashMap) lookups, "\u81c9\u7d05", R.string.NEW_EMOJI_AH, "\u8138\u7ea2",
                R.string.NEW_EMOJI_AH, "Blush", R.string.NEW_EMOJI_AH, "Tersipu");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_AH, (HashMap) lookups, "\ubd80\ub044", R.string.NEW_EMOJI_AH, "tersipu",
                R.string.NEW_EMOJI_AH, "\u0e2b\u0e19\u0e49\u0e32\u0e41\u0e14\u0e07", R.string.NEW_EMOJI_TEAR_SMILE,
                "\u7834\u6d95\u70ba\u7b11");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_TEAR_SMILE, (HashMap) lookups, "Lol", R.string.NEW_EMOJI_TEAR_SMILE,
                "\u3042\u306f\u306f", R.string.NEW_EMOJI_TEAR_SMILE, "\u314b\u314b\u314b",
                R.string.NEW_EMOJI_TEAR_SMILE, "\u7834\u6d95\u4e3a\u7b11");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_TEAR_SMILE, (HashMap) lookups, "Wkwk", R.string.NEW_EMOJI_FEAR, "\ubb34\uc11c\uc6c0",
                R.string.NEW_EMOJI_FEAR, "\u6050\u60e7", R.string.NEW_EMOJI_FEAR, "\u6050\u308c");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_FEAR, (HashMap) lookups, "Terror", R.string.NEW_EMOJI_FEAR, "Takut",
                R.string.NEW_EMOJI_FEAR, "\u6050\u61fc", R.string.NEW_EMOJI_FEAR,
                "\u0e04\u0e27\u0e32\u0e21\u0e2b\u0e27\u0e32\u0e14\u0e01\u0e25\u0e31\u0e27");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_SILENT, (HashMap) lookups, "\u7121\u8a9e", R.string.NEW_EMOJI_SILENT, "\u65e0\u8bed",
                R.string.NEW_EMOJI_SILENT, "\u0e14\u0e38\u0e08", R.string.NEW_EMOJI_SILENT, "\uc5b4\uc774\uc5c6\uc74c");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_SILENT, (HashMap) lookups, "Speechless", R.string.NEW_EMOJI_SILENT, "Bungkam",
                R.string.NEW_EMOJI_SILENT, "\u306f\u3041", R.string.NEW_EMOJI_HAHE, "\uc57c");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_HAHE, (HashMap) lookups, "\u563f\u54c8", R.string.NEW_EMOJI_HAHE, "Hey",
                R.string.NEW_EMOJI_HAHE, "\u306d\u3048", R.string.NEW_EMOJI_HAHE, "Hei");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_HAHE, (HashMap) lookups, "\u0e40\u0e2e\u0e49", R.string.NEW_EMOJI_FACE_PALM,
                "\ucee4\ubc84 \uc5bc\uad74", R.string.NEW_EMOJI_FACE_PALM, "\u6342\u8138", R.string.NEW_EMOJI_FACE_PALM,
                "Telapak tangan");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_FACE_PALM, (HashMap) lookups, "\u6342\u81c9", R.string.NEW_EMOJI_FACE_PALM, "Facepalm",
                R.string.NEW_EMOJI_FACE_PALM, "\u30ab\u30d0\u30fc\u9762", R.string.NEW_EMOJI_SINISTER_SMILE,
                "Senyum jahat");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_SINISTER_SMILE, (HashMap) lookups, "\u5978\u7b11", R.string.NEW_EMOJI_SINISTER_SMILE,
                "Smirk", R.string.NEW_EMOJI_SINISTER_SMILE, "\u4e0d\u5409\u306a\u7b11\u9854",
                R.string.NEW_EMOJI_SINISTER_SMILE, "\uc0ac\uc545\ud55c \ubbf8\uc18c");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_SINISTER_SMILE, (HashMap) lookups, "\u5978\u7b11", R.string.NEW_EMOJI_SINISTER_SMILE,
                "\u0e22\u0e49\u0e34\u0e21\u0e40\u0e22\u0e49\u0e22", R.string.NEW_EMOJI_WITTY, "Smart",
                R.string.NEW_EMOJI_WITTY, "\u673a\u667a");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_WITTY, (HashMap) lookups, "\u30b9\u30de\u30fc\u30c8", R.string.NEW_EMOJI_WITTY,
                "Pintar", R.string.NEW_EMOJI_WITTY, "\u6a5f\u667a", R.string.NEW_EMOJI_WITTY, "\ub611\ub611\ud55c");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_WITTY, (HashMap) lookups, "\u0e09\u0e25\u0e32\u0e14", R.string.NEW_EMOJI_WATERMELON,
                "\u898b\u7269\u4eba", R.string.NEW_EMOJI_WATERMELON, "Onlooker", R.string.NEW_EMOJI_WATERMELON,
                "\ubc29\uad00\uc790");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_WATERMELON, (HashMap) lookups, "\u5403\u74dc", R.string.NEW_EMOJI_WATERMELON,
                "Penonton", R.string.NEW_EMOJI_WATERMELON, "\u0e1c\u0e39\u0e49\u0e0a\u0e21", R.string.NEW_EMOJI_FIGHT,
                "Bertekat bulat");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_FIGHT, (HashMap) lookups, "\u594b\u6597", R.string.NEW_EMOJI_FIGHT, "GoForIt",
                R.string.NEW_EMOJI_FIGHT, "\u596e\u9b25", R.string.NEW_EMOJI_FIGHT, "\u95d8\u4e89");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_FIGHT, (HashMap) lookups, "\ub178\ub825", R.string.NEW_EMOJI_SWEAT, "\u6c57",
                R.string.NEW_EMOJI_SWEAT, "\u6d41\u6c57", R.string.NEW_EMOJI_SWEAT, "\u6d41\u6c57");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_SWEAT, (HashMap) lookups, "Sweats", R.string.NEW_EMOJI_SWEAT, "Berkeringat",
                R.string.NEW_EMOJI_SWEAT, "\ub540", R.string.NEW_EMOJI_LIPS, "Lips");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_LIPS, (HashMap) lookups, "\u5507", R.string.NEW_EMOJI_LIPS, "\uc785\uc220",
                R.string.NEW_EMOJI_LIPS, "\u5634\u5507", R.string.NEW_EMOJI_LIPS, "Bibir");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_LIPS, (HashMap) lookups, "\u0e42\u0e2d\u0e29\u0e10\u0e4c", R.string.NEW_EMOJI_LOVE,
                "\u611b\u5fc3", R.string.NEW_EMOJI_LOVE, "\u611b", R.string.NEW_EMOJI_LOVE, "Hati");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_LOVE, (HashMap) lookups, "\u7231\u5fc3", R.string.NEW_EMOJI_LOVE, "\uc0ac\ub791",
                R.string.NEW_EMOJI_LOVE, "Heart", R.string.NEW_EMOJI_LOVE, "\u0e2b\u0e31\u0e27\u0e43\u0e08");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_CATTLE, (HashMap) lookups, "\u3044\u3044\u305e", R.string.NEW_EMOJI_CATTLE,
                "\uc5c4\uc9c0 \uc190\uac00\ub77d", R.string.NEW_EMOJI_CATTLE, "ThumbsUp", R.string.NEW_EMOJI_CATTLE,
                "Jempolan");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_CATTLE, (HashMap) lookups, "\u725b", R.string.NEW_EMOJI_CATTLE, "\u725b",
                R.string.NEW_EMOJI_BAD, "\u5dee\u52b2", R.string.NEW_EMOJI_BAD, "\u5dee\u52c1");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_BAD, (HashMap) lookups, "\u8ca7\u3057\u3044", R.string.NEW_EMOJI_BAD, "ThumbsDown",
                R.string.NEW_EMOJI_BAD, "Miskin", R.string.NEW_EMOJI_BAD, "\uac00\ub09c\ud55c");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_BAOQUAN, (HashMap) lookups, "Salut", R.string.NEW_EMOJI_BAOQUAN, "\u62b1\u62f3",
                R.string.NEW_EMOJI_BAOQUAN, "Salute", R.string.NEW_EMOJI_BAOQUAN, "\ud3ec\uad8c");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_BAOQUAN, (HashMap) lookups, "\u0e17\u0e31\u0e01\u0e17\u0e32\u0e22",
                R.string.NEW_EMOJI_SEDUCTION, "Beckon", R.string.NEW_EMOJI_SEDUCTION, "\u52fe\u5f15",
                R.string.NEW_EMOJI_SEDUCTION, "Mengisyaratkan");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_SEDUCTION, (HashMap) lookups, "\u30d9\u30c3\u30b3\u30f3", R.string.NEW_EMOJI_SEDUCTION,
                "\uaf80\uc5b4 \ubd80\ub974\ub2e4", R.string.NEW_EMOJI_SEDUCTION,
                "\u0e01\u0e27\u0e31\u0e01\u0e21\u0e37\u0e2d", R.string.EMOJI_21, "\u54e6\u4e86");
        // EMOJI_21 gets aliases in four separate places (1114 to 1120, 1522 to 1527 and 1601).
        // Later calls can only add keys or repeat existing ones.
        EmojiAliasRegistry.register(R.string.EMOJI_21, (HashMap) lookups, "\u54e6\u4e86", R.string.EMOJI_21, "OK", R.string.EMOJI_21,
                "\ud655\uc778", R.string.EMOJI_21, "OK");
        EmojiAliasRegistry.register(R.string.EMOJI_21, (HashMap) lookups, "Baik", R.string.NEW_EMOJI_THS, "\u5408\u5341",
                R.string.NEW_EMOJI_THS, "\u5d07\u62dd", R.string.NEW_EMOJI_THS, "\uc608\ubc30");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_THS, (HashMap) lookups, "Worship", R.string.NEW_EMOJI_THS, "Menyembah",
                R.string.NEW_EMOJI_THS, "\u0e19\u0e21\u0e31\u0e2a\u0e01\u0e32\u0e23", R.string.NEW_EMOJI_BEER, "Bir");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_BEER, (HashMap) lookups, "\u30d3\u30fc\u30eb", R.string.NEW_EMOJI_BEER, "\u5564\u9152",
                R.string.NEW_EMOJI_BEER, "\ub9e5\uc8fc", R.string.NEW_EMOJI_BEER, "Beer");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_BEER, (HashMap) lookups, "\u0e40\u0e1a\u0e35\u0e22\u0e23\u0e4c",
                R.string.NEW_EMOJI_BOMB, "\u70b8\u5f39", R.string.NEW_EMOJI_BOMB, "\u7206\u5f3e",
                R.string.NEW_EMOJI_BOMB, "\u70b8\u5f48");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_BOMB, (HashMap) lookups, "Bom", R.string.NEW_EMOJI_BOMB, "Bomb",
                R.string.NEW_EMOJI_BOMB, "\ud3ed\ud0c4", R.string.NEW_EMOJI_BOMB,
                "\u0e27\u0e32\u0e07\u0e23\u0e30\u0e40\u0e1a\u0e34\u0e14");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_CELEBRATE, (HashMap) lookups, "\u6176\u795d", R.string.NEW_EMOJI_CELEBRATE, "Party",
                R.string.NEW_EMOJI_CELEBRATE, "\u30d1\u30fc\u30c6\u30a3\u30fc", R.string.NEW_EMOJI_CELEBRATE, "Pesta");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_CELEBRATE, (HashMap) lookups, "\u5e86\u795d", R.string.NEW_EMOJI_CELEBRATE,
                "\ud30c\ud2f0", R.string.NEW_EMOJI_CELEBRATE, "\u0e1e\u0e23\u0e23\u0e04", R.string.NEW_EMOJI_GIFT,
                "\u8d08\u308a\u7269");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_GIFT, (HashMap) lookups, "Hadiah", R.string.NEW_EMOJI_GIFT, "\u79ae\u7269",
                R.string.NEW_EMOJI_GIFT, "Gift", R.string.NEW_EMOJI_GIFT, "\uc120\ubb3c");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_GIFT, (HashMap) lookups, "\u793c\u7269", R.string.NEW_EMOJI_GIFT,
                "\u0e02\u0e2d\u0e07\u0e02\u0e27\u0e31\u0e0d", R.string.NEW_EMOJI_RED_ENVELOPES,
                "\ube68\uac04 \ubd09\ud22c", R.string.NEW_EMOJI_RED_ENVELOPES, "\u7d05\u5305");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_RED_ENVELOPES, (HashMap) lookups, "Packet", R.string.NEW_EMOJI_RED_ENVELOPES,
                "Amplop merah", R.string.NEW_EMOJI_RED_ENVELOPES, "\u7ea2\u5305", R.string.NEW_EMOJI_RED_ENVELOPES,
                "\u8d64\u3044\u5c01\u7b52");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_RED_ENVELOPES, (HashMap) lookups, "\u0e2b\u0e48\u0e2d", R.string.NEW_EMOJI_GET_RICH,
                "\u767c", R.string.NEW_EMOJI_GET_RICH, "\u53d1", R.string.NEW_EMOJI_GET_RICH, "Rich");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_GET_RICH, (HashMap) lookups, "Kaya", R.string.NEW_EMOJI_GET_RICH, "\u30ea\u30c3\u30c1",
                R.string.NEW_EMOJI_GET_RICH, "\ud48d\ubd80\ud55c", R.string.NEW_EMOJI_GET_RICH, "\u0e23\u0e27\u0e22");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_BLESSING, (HashMap) lookups, "\ucd95\ubcf5", R.string.NEW_EMOJI_BLESSING, "\u798f",
                R.string.NEW_EMOJI_BLESSING, "Blessing", R.string.NEW_EMOJI_BLESSING, "Berkat");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_BLESSING, (HashMap) lookups, "\u795d\u798f", R.string.NEW_EMOJI_BLESSING,
                "\u0e1e\u0e23", R.string.NEW_EMOJI_PIGHEAD, "\u732a\u5934", R.string.NEW_EMOJI_PIGHEAD, "Pig");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_PIGHEAD, (HashMap) lookups, "\u8c6c\u982d", R.string.NEW_EMOJI_PIGHEAD, "\ub3fc\uc9c0",
                R.string.NEW_EMOJI_PIGHEAD, "\u8c5a", R.string.NEW_EMOJI_PIGHEAD, "Babi");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_PIGHEAD, (HashMap) lookups, "\u0e2b\u0e21\u0e39", R.string.EMOJI_6, "\u5446\u4f4f",
                R.string.EMOJI_6, "Datar", R.string.EMOJI_6, "\u5516\u7136");
        EmojiAliasRegistry.register(R.string.EMOJI_6, (HashMap) lookups, "\uba4d\ub54c\ub9ac\uae30", R.string.EMOJI_6, "Neutral",
                R.string.EMOJI_6, "\u0e15\u0e30\u0e25\u0e36\u0e07", R.string.EMOJI_11, "\u7565\u7565\u7565");
        EmojiAliasRegistry.register(R.string.EMOJI_11, (HashMap) lookups, "Smirking", R.string.EMOJI_11, "Mengejek", R.string.EMOJI_11,
                "\u3066\u3078\u307a\u308d", R.string.EMOJI_11, "\uba54\ub871");
        EmojiAliasRegistry.register(R.string.EMOJI_11, (HashMap) lookups, "\u0e22\u0e34\u0e49\u0e21\u0e41\u0e09\u0e48\u0e07",
                R.string.EMOJI_17, "\u5410\u8840", R.string.EMOJI_17, "Vomiting blood", R.string.EMOJI_17, "kesal");
        EmojiAliasRegistry.register(R.string.EMOJI_17, (HashMap) lookups, "\ud669\ub2f9", R.string.EMOJI_17,
                "\u0e2d\u0e32\u0e40\u0e08\u0e35\u0e22\u0e19", R.string.EMOJI_31, "\u65e0\u5948", R.string.EMOJI_31,
                "\u7121\u5948");
        EmojiAliasRegistry.register(R.string.EMOJI_31, (HashMap) lookups, "Hurt", R.string.EMOJI_31, "Tersakiti", R.string.EMOJI_31,
                "\u4ed5\u69d8\u304c\u7121\u3044", R.string.EMOJI_31, "\ubc1c\uadf8\ub808");
        EmojiAliasRegistry.register(R.string.EMOJI_31, (HashMap) lookups,
                "\u0e44\u0e21\u0e48\u0e21\u0e35\u0e17\u0e32\u0e07\u0e40\u0e25\u0e37\u0e2d\u0e01", R.string.EMOJI_23,
                "\u53f9\u6c14", R.string.EMOJI_23, "\u5606\u6c23", R.string.EMOJI_23, "Sigh");
        EmojiAliasRegistry.register(R.string.EMOJI_23, (HashMap) lookups, "Menghela Nafas", R.string.EMOJI_23, "\u305f\u3081\u606f",
                R.string.EMOJI_23, "\ud55c\uc228", R.string.EMOJI_23, "\u0e40\u0e2e\u0e49\u0e2d");
        EmojiAliasRegistry.register(R.string.EMOJI_12, (HashMap) lookups, "\u77f3\u5316", R.string.EMOJI_12, "Expressionless",
                R.string.EMOJI_12, "Tanpa Ekspresi", R.string.EMOJI_12, "\uad73\uc74c");
        EmojiAliasRegistry.register(R.string.EMOJI_12, (HashMap) lookups, "\u77f3\u5316\u4e2d", R.string.EMOJI_12,
                "\u0e44\u0e21\u0e48\u0e41\u0e2a\u0e14\u0e07\u0e2d\u0e2d\u0e01", R.string.EMOJI_14, "\u5f3a\u6491",
                R.string.EMOJI_14, "\u5f37\u6490");
        EmojiAliasRegistry.register(R.string.EMOJI_14, (HashMap) lookups, "GoForIt", R.string.EMOJI_14, "Semangat", R.string.EMOJI_14,
                "\u30b5\u30dd\u30fc\u30c8", R.string.EMOJI_14, "\uc874\ubc84");
        EmojiAliasRegistry.register(R.string.EMOJI_14, (HashMap) lookups, "\u0e25\u0e07\u0e21\u0e37\u0e2d\u0e17\u0e33", R.string.EMOJI_15,
                "Emm", R.string.EMOJI_15, "\u0e2d\u0e37\u0e21\u0e21", R.string.EMOJI_16, "\u5d07\u62dc");
        EmojiAliasRegistry.register(R.string.EMOJI_16, (HashMap) lookups, "Idolize", R.string.EMOJI_16, "Kagum", R.string.EMOJI_16,
                "\u5d07\u3081\u308b", R.string.EMOJI_16, "\u0e40\u0e04\u0e32\u0e23\u0e1e");
        EmojiAliasRegistry.register(R.string.EMOJI_16, (HashMap) lookups, "\ub9ac\uc2a4\ud399", R.string.EMOJI_18, "\u6328\u6253",
                R.string.EMOJI_18, "Hammer", R.string.EMOJI_18, "Terpukul");
        EmojiAliasRegistry.register(R.string.EMOJI_18, (HashMap) lookups, "\u30d1\u30f3\u30c1\u3092\u55b0\u3089\u3046", R.string.EMOJI_18,
                "\ud37d", R.string.EMOJI_18, "\u0e15\u0e35", R.string.EMOJI_19, "\u5352");
        EmojiAliasRegistry.register(R.string.EMOJI_19, (HashMap) lookups, "Skull", R.string.EMOJI_19, "Tengkorak", R.string.EMOJI_19,
                "\u6b7b\u306c", R.string.EMOJI_19, "\ucc0c\ub9bf");
        EmojiAliasRegistry.register(R.string.EMOJI_19, (HashMap) lookups, "\u0e01\u0e30\u0e42\u0e2b\u0e25\u0e01", R.string.EMOJI_20,
                "\u60ca\u8bb6", R.string.EMOJI_20, "\u9a5a\u8a1d", R.string.EMOJI_20, "Astonished");
        EmojiAliasRegistry.register(R.string.EMOJI_20, (HashMap) lookups, "Terkejut", R.string.EMOJI_20, "\u30d3\u30c3\u30af\u30ea",
                R.string.EMOJI_20, "\ub180\ub7a8", R.string.EMOJI_20, "\u0e15\u0e01\u0e43\u0e08");
        // Only the first two pairs are EMOJI_21; the last two open EMOJI_24.
        EmojiAliasRegistry.register(R.string.EMOJI_21, (HashMap) lookups, "OK", R.string.EMOJI_21, "\u30aa\u30fc\u30b1\u30fc",
                R.string.EMOJI_24, "\u6295\u964d", R.string.EMOJI_24, "Give-in face");
        EmojiAliasRegistry.register(R.string.EMOJI_24, (HashMap) lookups, "Menyerah", R.string.EMOJI_24, "\u624b\u3092\u4e0a\u3052\u308b",
                R.string.EMOJI_24, "\u0e22\u0e2d\u0e21\u0e41\u0e1e\u0e49", R.string.EMOJI_24, "\ud56d\ubcf5");
        // "666" is a digits-only alias. A token "[666]" in text is looked up exactly like any
        // other key.
        EmojiAliasRegistry.register(R.string.EMOJI_26, (HashMap) lookups, "666", R.string.EMOJI_26, "Awesome", R.string.EMOJI_26, "Keren",
                R.string.EMOJI_26, "\u3059\u3054\u3044");
        EmojiAliasRegistry.register(R.string.EMOJI_26, (HashMap) lookups, "\ub300\ubc15", R.string.EMOJI_26,
                "\u0e2a\u0e38\u0e14\u0e22\u0e2d\u0e14", R.string.EMOJI_27, "\u4e0d\u5c51", R.string.EMOJI_27, "Slight");
        EmojiAliasRegistry.register(R.string.EMOJI_27, (HashMap) lookups, "Kesal", R.string.EMOJI_27, "\u76ee\u3082\u304f\u308c\u306a\u3044",
                R.string.EMOJI_27, "\ubb34\uc2dc", R.string.EMOJI_27, "\u0e14\u0e39\u0e16\u0e39\u0e01");
        EmojiAliasRegistry.register(R.string.EMOJI_29, (HashMap) lookups, "\u665a\u5b89", R.string.EMOJI_29, "Nighty", R.string.EMOJI_29,
                "Tidur", R.string.EMOJI_29, "\u304a\u3084\u3059\u307f");
        EmojiAliasRegistry.register(R.string.EMOJI_29, (HashMap) lookups, "\uad7f\ub098\uc787", R.string.EMOJI_29,
                "\u0e01\u0e39\u0e49\u0e14\u0e44\u0e19\u0e17\u0e4c", R.string.EMOJI_30, "\u88c2\u5f00",
                R.string.EMOJI_30, "\u88c2\u958b");
        EmojiAliasRegistry.register(R.string.EMOJI_30, (HashMap) lookups, "Hancur", R.string.EMOJI_30, "\u88c2\u3051\u308b",
                R.string.EMOJI_30, "\uba58\ubd95", R.string.EMOJI_30, "\u0e41\u0e15\u0e01\u0e2a\u0e25\u0e32\u0e22");
        EmojiAliasRegistry.register(R.string.EMOJI_30, (HashMap) lookups, "Broken", R.string.EMOJI_40, "\u644a\u624b", R.string.EMOJI_40,
                "\u6524\u624b", R.string.EMOJI_40, "Handsup");
        EmojiAliasRegistry.register(R.string.EMOJI_40, (HashMap) lookups, "Tidak tahu", R.string.EMOJI_40, "\u624b\u3092\u958b\u3051\u308b",
                R.string.EMOJI_40, "\uc190\ubc88\uca4d", R.string.EMOJI_40,
                "\u0e22\u0e01\u0e21\u0e37\u0e2d\u0e02\u0e36\u0e49\u0e19");
        EmojiAliasRegistry.register(R.string.EMOJI_92, (HashMap) lookups, "\u6413\u624b", R.string.EMOJI_92, "RubHands", R.string.EMOJI_92,
                "Menggosok tangan", R.string.EMOJI_92, "\u63c9\u307f\u624b");
        EmojiAliasRegistry.register(R.string.EMOJI_92, (HashMap) lookups, "\uc190 \ube44\ube44\uae30", R.string.EMOJI_92,
                "\u0e16\u0e39\u0e21\u0e37\u0e2d", R.string.EMOJI_45, "\u5077\u770b", R.string.EMOJI_45, "LetMeSee");
        EmojiAliasRegistry.register(R.string.EMOJI_45, (HashMap) lookups, "Melihat", R.string.EMOJI_45, "\u8997\u304d\u898b\u308b",
                R.string.EMOJI_45, "\uc5b4\ub514 \ubcf4\uc790", R.string.EMOJI_45,
                "\u0e41\u0e2d\u0e1a\u0e21\u0e2d\u0e07");
        EmojiAliasRegistry.register(R.string.EMOJI_44, (HashMap) lookups, "\u6478\u5934", R.string.EMOJI_44, "\u6478\u982d",
                R.string.EMOJI_44, "TouchHead", R.string.EMOJI_44, "Mengelus Kepala");
        EmojiAliasRegistry.register(R.string.EMOJI_44, (HashMap) lookups, "\u982d\u3092\u64ab\u3067\u308b", R.string.EMOJI_44,
                "\uc4f0\ub2f4\uc4f0\ub2f4", R.string.EMOJI_44, "\u0e08\u0e31\u0e1a\u0e2b\u0e31\u0e27",
                R.string.EMOJI_46, "\u54d2\u54a9");
        EmojiAliasRegistry.register(R.string.EMOJI_46, (HashMap) lookups, "\u5660\u54a9", R.string.EMOJI_46, "No", R.string.EMOJI_46, "Tidak",
                R.string.EMOJI_46, "\u3060\u3081");
        EmojiAliasRegistry.register(R.string.EMOJI_46, (HashMap) lookups, "\u0e2d\u0e48\u0e32\u0e2e\u0e32", R.string.EMOJI_47, "\u82e6\u6da9",
                R.string.EMOJI_47, "\u82e6\u6f80", R.string.EMOJI_47, "Bitter");
        EmojiAliasRegistry.register(R.string.EMOJI_47, (HashMap) lookups, "Sedih", R.string.EMOJI_47, "\u82e6\u6e0b", R.string.EMOJI_47,
                "\ub610\ub974\ub975", R.string.EMOJI_47, "\u0e02\u0e21\u0e02\u0e37\u0e48\u0e19");
        EmojiAliasRegistry.register(R.string.EMOJI_48, (HashMap) lookups, "\u5acc\u5f03", R.string.EMOJI_48, "\u5acc\u68c4",
                R.string.EMOJI_48, "Duh", R.string.EMOJI_48, "Tidak Suka");
        EmojiAliasRegistry.register(R.string.EMOJI_48, (HashMap) lookups, "\u5acc\u3044", R.string.EMOJI_48, "Duh", R.string.EMOJI_48,
                "\u0e44\u0e21\u0e48\u0e0a\u0e2d\u0e1a", R.string.EMOJI_50, "\u54ed\u7b11");
        EmojiAliasRegistry.register(R.string.EMOJI_50, (HashMap) lookups, "\u54ed\u7b11", R.string.EMOJI_50, "CryLaugh", R.string.EMOJI_50,
                "Tertawa dan Menangis", R.string.EMOJI_50, "\u5b09\u3057\u6ce3\u304d");
        EmojiAliasRegistry.register(R.string.EMOJI_50, (HashMap) lookups, "\uc6c3\ud504\ub2e4", R.string.EMOJI_50,
                "\u0e23\u0e49\u0e2d\u0e07\u0e44\u0e2b\u0e49\u0e41\u0e25\u0e30\u0e2b\u0e31\u0e27\u0e40\u0e23\u0e32\u0e30",
                R.string.EMOJI_51, "\u771f\u68d2", R.string.EMOJI_51, "Great");
        EmojiAliasRegistry.register(R.string.EMOJI_51, (HashMap) lookups, "Bagus", R.string.EMOJI_51, "\u3059\u3054\u3044\uff01",
                R.string.EMOJI_51, "\uad7f!", R.string.EMOJI_51,
                "\u0e40\u0e22\u0e35\u0e48\u0e22\u0e21\u0e22\u0e2d\u0e14");
        EmojiAliasRegistry.register(R.string.EMOJI_52, (HashMap) lookups, "\u8b93\u6211\u60f3\u60f3", R.string.EMOJI_52,
                "\u8ba9\u6211\u60f3\u60f3", R.string.EMOJI_52, "LetMeThink", R.string.EMOJI_52, "Berpikir");
        EmojiAliasRegistry.register(R.string.EMOJI_52, (HashMap) lookups, "\u3061\u3087\u3063\u3068\u8003\u3048\u307e\u3059",
                R.string.EMOJI_52, "\uc0dd\uac01 \uc880 \ud574\ubcfc\uac8c", R.string.EMOJI_52,
                "\u0e02\u0e2d\u0e04\u0e34\u0e14\u0e01\u0e48\u0e2d\u0e19\u0e19\u0e30", R.string.EMOJI_53, "\u793e\u4f1a");
        EmojiAliasRegistry.register(R.string.EMOJI_53, (HashMap) lookups, "\u793e\u6703", R.string.EMOJI_53, "Social", R.string.EMOJI_53,
                "Sosial", R.string.EMOJI_53, "\uc18c\uc15c");
        EmojiAliasRegistry.register(R.string.EMOJI_53, (HashMap) lookups, "\u0e2a\u0e31\u0e07\u0e04\u0e21", R.string.EMOJI_54, "doge",
                R.string.EMOJI_54, "Doge", R.string.EMOJI_57, "\u70df\u82b1");
        EmojiAliasRegistry.register(R.string.EMOJI_57, (HashMap) lookups, "\u7159\u706b", R.string.EMOJI_57, "Fireworks", R.string.EMOJI_57,
                "Kembang Api", R.string.EMOJI_57, "\u82b1\u706b");
        EmojiAliasRegistry.register(R.string.EMOJI_57, (HashMap) lookups, "\u0e1e\u0e25\u0e38", R.string.EMOJI_57, "\ud3ed\uc8fd",
                R.string.EMOJI_56, "\u7206\u7af9", R.string.EMOJI_56, "Firework");
        EmojiAliasRegistry.register(R.string.EMOJI_56, (HashMap) lookups, "Petasan", R.string.EMOJI_56, "\ud3ed\uc8fd", R.string.EMOJI_56,
                "\u0e1b\u0e23\u0e30\u0e17\u0e31\u0e14", R.string.EMOJI_58, "\u4e2d");
        EmojiAliasRegistry.register(R.string.EMOJI_58, (HashMap) lookups, "Baik", R.string.EMOJI_58, "\u5f53\u3066", R.string.EMOJI_58,
                "\u0e15\u0e23\u0e07\u0e01\u0e25\u0e32\u0e07", R.string.EMOJI_58, "Ok");
        EmojiAliasRegistry.register(R.string.EMOJI_58, (HashMap) lookups, "The red dragon tile", R.string.EMOJI_59, "\u997f",
                R.string.EMOJI_59, "\u9913", R.string.EMOJI_59, "Hungry");
        EmojiAliasRegistry.register(R.string.EMOJI_59, (HashMap) lookups, "Lapar", R.string.EMOJI_59, "\u304a\u8179\u7a7a\u3044\u305f",
                R.string.EMOJI_59, "\ubc30\uace0\ud30c", R.string.EMOJI_59, "\u0e2b\u0e34\u0e27");
        EmojiAliasRegistry.register(R.string.EMOJI_60, (HashMap) lookups, "\u52a0\u6cb9", R.string.EMOJI_60, "GoGoGo", R.string.EMOJI_60,
                "Dukungan", R.string.EMOJI_60, "\u9811\u5f35\u3063\u3066");
        EmojiAliasRegistry.register(R.string.EMOJI_60, (HashMap) lookups, "\ud654\uc774\ud305", R.string.EMOJI_60, "\u0e2a\u0e39\u0e49\u0e46",
                R.string.EMOJI_61, "\u54fc\u54fc", R.string.EMOJI_61, "HumHum");
        EmojiAliasRegistry.register(R.string.EMOJI_61, (HashMap) lookups, "Cih", R.string.EMOJI_61, "\u30d5\u30f3\u30d5\u30f3",
                R.string.EMOJI_61, "\ud765\ud765", R.string.EMOJI_61, "\u0e40\u0e2b\u0e2d\u0e46");
        EmojiAliasRegistry.register(R.string.EMOJI_62, (HashMap) lookups, "\u6478\u9c7c", R.string.EMOJI_62, "\u6478\u9b5a",
                R.string.EMOJI_62, "WasteTime", R.string.EMOJI_62, "Bermalas-malasan");
        EmojiAliasRegistry.register(R.string.EMOJI_62, (HashMap) lookups, "\u30b5\u30dc\u308b", R.string.EMOJI_62,
                "\uac8c\uc73c\ub984 \ud53c\uc6b0\uae30", R.string.EMOJI_62,
                "\u0e08\u0e31\u0e1a\u0e1b\u0e25\u0e32\u0e06\u0e48\u0e32\u0e40\u0e27\u0e25\u0e32", R.string.EMOJI_63,
                "\u6446\u624b");
        EmojiAliasRegistry.register(R.string.EMOJI_63, (HashMap) lookups, "\u64fa\u624b", R.string.EMOJI_63, "Wave", R.string.EMOJI_63,
                "Melambai", R.string.EMOJI_63, "\u624b\u3092\u632f\u308b");
        EmojiAliasRegistry.register(R.string.EMOJI_63, (HashMap) lookups, "\uc190\uc0ac\ub798", R.string.EMOJI_63,
                "\u0e04\u0e25\u0e37\u0e48\u0e19", R.string.EMOJI_66, "\u5e72\u676f", R.string.EMOJI_66, "\u4e7e\u676f");
        // "Cheers", "Bersulang" and the texts that follow are given both for EMOJI_66 here and for
        // EMOJI_76 at 1718, so each shared key ends up pointing to one of the two.
        EmojiAliasRegistry.register(R.string.EMOJI_66, (HashMap) lookups, "Cheers", R.string.EMOJI_66, "Bersulang", R.string.EMOJI_66,
                "\u4e7e\u676f", R.string.EMOJI_66, "\uac74\ubc30");
        EmojiAliasRegistry.register(R.string.EMOJI_66, (HashMap) lookups, "\u0e44\u0e0a\u0e42\u0e22", R.string.EMOJI_69, "\u5047\u54ed",
                R.string.EMOJI_69, "FakeCry", R.string.EMOJI_69, "Tangisan Palsu");
        EmojiAliasRegistry.register(R.string.EMOJI_69, (HashMap) lookups, "\u5618\u6ce3\u304d", R.string.EMOJI_69,
                "\uac00\uc9dc \ub208\ubb3c", R.string.EMOJI_69,
                "\u0e23\u0e49\u0e2d\u0e07\u0e44\u0e2b\u0e49\u0e17\u0e34\u0e1e\u0e22\u0e4c", R.string.EMOJI_70,
                "\u6697\u4e2d\u89c2\u5bdf");
        EmojiAliasRegistry.register(R.string.EMOJI_70, (HashMap) lookups, "\u6697\u4e2d\u89c0\u5bdf", R.string.EMOJI_70, "Peek",
                R.string.EMOJI_70, "Mengintip", R.string.EMOJI_70, "\u3053\u3063\u305d\u308a\u89b3\u5bdf\u3059\u308b");
        EmojiAliasRegistry.register(R.string.EMOJI_70, (HashMap) lookups, "\ud6d4\uccd0 \ubcf4\uae30", R.string.EMOJI_70,
                "\u0e41\u0e2d\u0e1a\u0e14\u0e39", R.string.EMOJI_72, "\u5728\u5417", R.string.EMOJI_72, "\u5728\u55ce");
        EmojiAliasRegistry.register(R.string.EMOJI_72, (HashMap) lookups, "Hello\uff1f", R.string.EMOJI_72, "Halo", R.string.EMOJI_72,
                "\u3044\u307e\u3059\u304b", R.string.EMOJI_72, "\ubb50\ud574?");
        EmojiAliasRegistry.register(R.string.EMOJI_72, (HashMap) lookups, "\u0e2d\u0e22\u0e39\u0e48\u0e44\u0e2b\u0e21", R.string.EMOJI_73,
                "\u5934\u5927", R.string.EMOJI_73, "\u982d\u5927", R.string.EMOJI_73, "BigHead");
        EmojiAliasRegistry.register(R.string.EMOJI_73, (HashMap) lookups, "Kepala Besar", R.string.EMOJI_73,
                "\u5927\u5909\u306b\u306a\u3063\u305f", R.string.EMOJI_73, "\ub300\ub450", R.string.EMOJI_73,
                "\u0e2b\u0e31\u0e27\u0e42\u0e15");
        EmojiAliasRegistry.register(R.string.EMOJI_74, (HashMap) lookups, "\u6478\u9526\u9ca4", R.string.EMOJI_74, "\u6478\u9326\u9bc9",
                R.string.EMOJI_74, "Luck", R.string.EMOJI_74, "Keberuntungan");
        EmojiAliasRegistry.register(R.string.EMOJI_74, (HashMap) lookups, "\u9326\u9bc9\u3092\u89e6\u308b", R.string.EMOJI_74, "\ud589\uc6b4",
                R.string.EMOJI_74, "\u0e42\u0e0a\u0e04\u0e14\u0e35", R.string.EMOJI_65, "\u642c\u7816");
        EmojiAliasRegistry.register(R.string.EMOJI_65, (HashMap) lookups, "\u642c\u78da", R.string.EMOJI_65, "Working", R.string.EMOJI_65,
                "Bekerja", R.string.EMOJI_65, "\u8f9b\u3044\u4ed5\u4e8b\u3092\u3059\u308b");
        EmojiAliasRegistry.register(R.string.EMOJI_65, (HashMap) lookups, "\uc77c\ud558\ub294 \uc911", R.string.EMOJI_65,
                "\u0e17\u0e33\u0e07\u0e32\u0e19 \u0e17\u0e33\u0e07\u0e32\u0e19 \u0e17\u0e33\u0e07\u0e32\u0e19",
                R.string.EMOJI_76, "\u5e72\u676f", R.string.EMOJI_76, "\u4e7e\u676f");
        EmojiAliasRegistry.register(R.string.EMOJI_76, (HashMap) lookups, "Cheers", R.string.EMOJI_76, "Bersulang", R.string.EMOJI_76,
                "\u4e7e\u676f", R.string.EMOJI_76, "\uac74\ubc30");
        EmojiAliasRegistry.register(R.string.EMOJI_76, (HashMap) lookups, "\u0e44\u0e0a\u0e42\u0e22", R.string.EMOJI_77, "\u7b11yue",
                R.string.EMOJI_77, "LaughToCry", R.string.EMOJI_77, "Terbahak-bahak");
        EmojiAliasRegistry.register(R.string.EMOJI_77, (HashMap) lookups, "\u7b11\u3044\u5410\u304d", R.string.EMOJI_77, "\uc6c3\ud514",
                R.string.EMOJI_77, "\u0e2b\u0e31\u0e27\u0e40\u0e23\u0e32\u0e30", R.string.EMOJI_75, "\u593a\u7b0b");
        EmojiAliasRegistry.register(R.string.EMOJI_75, (HashMap) lookups, "\u596a\u7b4d", R.string.EMOJI_75, "Too bad", R.string.EMOJI_75,
                "TooBad", R.string.EMOJI_75, "Rugi Besar");
        EmojiAliasRegistry.register(R.string.EMOJI_75, (HashMap) lookups, "\u640d\u5931\u304c\u591a\u3044", R.string.EMOJI_75,
                "\u0e41\u0e22\u0e48\u0e07\u0e0b\u0e35\u0e19", R.string.EMOJI_78, "\u5c0f\u4e11", R.string.EMOJI_78,
                "Joker");
        EmojiAliasRegistry.register(R.string.EMOJI_78, (HashMap) lookups, "Badut", R.string.EMOJI_78, "\u30d4\u30a8\u30ed", R.string.EMOJI_78,
                "\uc090\uc5d0\ub85c", R.string.EMOJI_78, "\u0e42\u0e08\u0e4a\u0e01\u0e40\u0e01\u0e2d\u0e23\u0e4c");
        EmojiAliasRegistry.register(R.string.EMOJI_79, (HashMap) lookups, "\u8fa3\u9e21", R.string.EMOJI_79, "\u5566\u5630",
                R.string.EMOJI_79, "Weak", R.string.EMOJI_79, "Pecundang");
        EmojiAliasRegistry.register(R.string.EMOJI_79, (HashMap) lookups, "\u82e6\u624b\u304f\u305d", R.string.EMOJI_79, "\ub9e4\ucf64",
                R.string.EMOJI_79, "\u0e44\u0e01\u0e48\u0e23\u0e2a\u0e40\u0e1c\u0e47\u0e14", R.string.EMOJI_80, "yyds");
        EmojiAliasRegistry.register(R.string.EMOJI_81, (HashMap) lookups, "\u634f\u8138", R.string.EMOJI_81, "\u634f\u81c9",
                R.string.EMOJI_81, "PinchFace", R.string.EMOJI_81, "Cubit Wajah");
        EmojiAliasRegistry.register(R.string.EMOJI_81, (HashMap) lookups, "\u9854\u3092\u637b\u308b", R.string.EMOJI_81, "\ucc0c\ub9bf",
                R.string.EMOJI_81, "\u0e2b\u0e22\u0e34\u0e01\u0e2b\u0e19\u0e49\u0e32", R.string.EMOJI_82,
                "\u592a\u7231\u4e86");
        EmojiAliasRegistry.register(R.string.EMOJI_82, (HashMap) lookups, "\u592a\u611b\u4e86", R.string.EMOJI_82, "LoveIt",
                R.string.EMOJI_82, "Suka", R.string.EMOJI_82, "\u5927\u597d\u304d");
        EmojiAliasRegistry.register(R.string.EMOJI_82, (HashMap) lookups, "\ub108\ubb34 \uc88b\uc544", R.string.EMOJI_82,
                "\u0e19\u0e48\u0e32\u0e23\u0e31\u0e01\u0e21\u0e32\u0e01", R.string.EMOJI_83, "\u6c14\u5230\u70b8\u88c2",
                R.string.EMOJI_83, "\u6c23\u5230\u7206\u70b8");
        EmojiAliasRegistry.register(R.string.EMOJI_83, (HashMap) lookups, "Rage", R.string.EMOJI_83, "Terbelah", R.string.EMOJI_83,
                "\u3081\u3063\u3061\u3083\u6012\u3063\u305f", R.string.EMOJI_83, "\ubd84\ub178");
        EmojiAliasRegistry.register(R.string.EMOJI_83, (HashMap) lookups, "\u0e42\u0e01\u0e23\u0e18\u0e21\u0e32\u0e01\u0e46",
                R.string.EMOJI_84, "\u6253call", R.string.EMOJI_84, "GoGo", R.string.EMOJI_84, "Menyemangati");
        EmojiAliasRegistry.register(R.string.EMOJI_84, (HashMap) lookups, "\u5fdc\u63f4\u3059\u308b", R.string.EMOJI_84, "\ucf5c",
                R.string.EMOJI_84, "\u0e40\u0e23\u0e35\u0e22\u0e01", R.string.EMOJI_85, "\u808c\u8089");
        EmojiAliasRegistry.register(R.string.EMOJI_85, (HashMap) lookups, "Muscle", R.string.EMOJI_85, "Otot", R.string.EMOJI_85,
                "\u7b4b\u8089", R.string.EMOJI_85, "\uadfc\uc721");
        EmojiAliasRegistry.register(R.string.EMOJI_85, (HashMap) lookups, "\u0e01\u0e25\u0e49\u0e32\u0e21\u0e40\u0e19\u0e37\u0e49\u0e2d",
                R.string.EMOJI_86, "\u6253\u5de5\u4eba", R.string.EMOJI_86, "Worker", R.string.EMOJI_86, "Pekerja");
        EmojiAliasRegistry.register(R.string.EMOJI_86, (HashMap) lookups, "\u793e\u755c", R.string.EMOJI_86, "\ub178\ub3d9\uc790",
                R.string.EMOJI_86, "\u0e04\u0e19\u0e17\u0e33\u0e07\u0e32\u0e19", R.string.EMOJI_87, "\u4f5b\u7cfb");
        EmojiAliasRegistry.register(R.string.EMOJI_87, (HashMap) lookups, "Nevermind", R.string.EMOJI_87, "Damai", R.string.EMOJI_87,
                "\u8349\u98df\u7cfb", R.string.EMOJI_87, "\uc544\ubbf8\ud0c0\ubd88");
        EmojiAliasRegistry.register(R.string.EMOJI_87, (HashMap) lookups, "\u0e0a\u0e34\u0e27\u0e46", R.string.EMOJI_88, "\u70ed\u5316\u4e86",
                R.string.EMOJI_88, "\u71b1\u5316\u4e86", R.string.EMOJI_88, "Boiling");
        EmojiAliasRegistry.register(R.string.EMOJI_88, (HashMap) lookups, "Mendidih", R.string.EMOJI_88,
                "\u71b1\u3059\u304e\u3066\u6eb6\u3051\u308b", R.string.EMOJI_88, "\ub179\uc74c", R.string.EMOJI_88,
                "\u0e23\u0e49\u0e2d\u0e19");
        EmojiAliasRegistry.register(R.string.EMOJI_89, (HashMap) lookups, "\u4e0d\u8981\u60f3", R.string.EMOJI_89, "Do not want",
                R.string.EMOJI_89, "Tidak mau", R.string.EMOJI_89, "\u8003\u3048\u306a\u3044");
        EmojiAliasRegistry.register(R.string.EMOJI_89, (HashMap) lookups, "\uc2eb\uc5b4", R.string.EMOJI_89,
                "\u0e2d\u0e22\u0e48\u0e32\u0e44\u0e1b\u0e04\u0e34\u0e14", R.string.EMOJI_90, "\u6211\u597d\u65b9",
                R.string.EMOJI_90, "Confused");
        EmojiAliasRegistry.register(R.string.EMOJI_90, (HashMap) lookups, "Bingung", R.string.EMOJI_90, "\u614c\u3066", R.string.EMOJI_90,
                "\ud63c\ub780", R.string.EMOJI_90, "\u0e09\u0e31\u0e19\u0e2a\u0e31\u0e1a\u0e2a\u0e19");
        EmojiAliasRegistry.register(R.string.EMOJI_91, (HashMap) lookups, "\u5934\u79c3", R.string.EMOJI_91, "\u982d\u79bf",
                R.string.EMOJI_91, "Bold", R.string.EMOJI_91, "Botak");
        EmojiAliasRegistry.register(R.string.EMOJI_91, (HashMap) lookups, "\u30cf\u30b2", R.string.EMOJI_91, "\ub300\uba38\ub9ac",
                R.string.EMOJI_91, "\u0e2b\u0e31\u0e27\u0e25\u0e49\u0e32\u0e19", R.string.EMOJI_41, "\u656c\u793c");
        EmojiAliasRegistry.register(R.string.EMOJI_41, (HashMap) lookups, "\u656c\u79ae", R.string.EMOJI_41, "Respect", R.string.EMOJI_41,
                "Hormat", R.string.EMOJI_41, "\uacbd\ub840");
        EmojiAliasRegistry.register(R.string.EMOJI_41, (HashMap) lookups, "\u0e04\u0e33\u0e19\u0e31\u0e1a", R.string.EMOJI_42, "\u6233\u624b",
                R.string.EMOJI_42, "Poke", R.string.EMOJI_42, "Mencolek");
        EmojiAliasRegistry.register(R.string.EMOJI_42, (HashMap) lookups, "\u7a81\u304d\u6307", R.string.EMOJI_42, "\ucfe1\ucfe1",
                R.string.EMOJI_42, "\u0e2a\u0e30\u0e01\u0e34\u0e14\u0e21\u0e37\u0e2d", R.string.NEW_EMOJI_CRYING,
                "\u5feb\u54ed\u4e86");
        EmojiAliasRegistry.register(R.string.NEW_EMOJI_CRYING, (HashMap) lookups, "TearingUp", R.string.NEW_EMOJI_CRYING,
                "\u307b\u3068\u3093\u3069\u6ce3\u304f", R.string.NEW_EMOJI_CRYING, "\uac70\uc758 \uc6b8\ub2e4",
                R.string.NEW_EMOJI_CRYING, "Menangis");
        // These two keys are put directly after the last register call. Whatever register does
        // with the map, at the end of class initialization these keys hold
        // lookup(NEW_EMOJI_CRYING), the entry found in emojis_yellow_new.
        lookups.put("g\u1ea7n nh\u01b0 kh\u00f3c", lookup(R.string.NEW_EMOJI_CRYING));
        lookups.put("\u0e40\u0e01\u0e37\u0e2d\u0e1a\u0e23\u0e49\u0e2d\u0e07\u0e44\u0e2b\u0e49",
                lookup(R.string.NEW_EMOJI_CRYING));
    }

    /**
     * Calling any static method initializes the class. This one runs the static block, including
     * every list entry and every register call, at a time the caller chooses rather than on the
     * first emoticonify call.
     */
    public static void init() {
    }

    /**
     * Scans the whole spannable for [key] tokens and attaches a small-drawable span to each one
     * found in lookups. It changes the spannable in place and returns nothing. vDraw, callback and
     * isFastMode are passed unchanged to createSpan.
     */
    public static void addEmoticons(Context context, Spannable spannable, int vDraw, ITextRenderCallback callback, boolean isFastMode) {
        // Adding spans does not change the characters, so the match positions stay valid while
        // setSpan is called inside the loop.
        Matcher matcher = PATTERN.matcher(spannable);
        while (matcher.find()) {
            // group() returns the whole match, brackets included; for example "[Clap]".
            String key = matcher.toMatchResult().group();
            // Removes the first and last characters, which are the brackets, so "[Clap]" becomes
            // "Clap". The regex match is always at least two characters long, so this never
            // throws.
            key = key.substring(1, (key.length() - 1));
            // Unknown keys are left as plain text. A key whose stored value is null, because
            // lookup(int) found no entry, is also skipped by the check below.
            if (lookups.containsKey(key)) {
                // check null
                if (lookups.get(key) != null) {
                    EmojiData d = lookups.get(key);
                    // Reads the drawable again for every token; nothing is cached between matches.
                    Drawable icon = context.getResources().getDrawable(d.resSmall);
                    // Truncating casts: an intrinsic size of 45×45 gives 40×40, since 45 × 0.9 =
                    // 40.5.
                    int width = (int) (icon.getIntrinsicWidth() * 0.9);
                    int height = (int) (icon.getIntrinsicHeight() * 0.9);
                    icon.setBounds(0, 0, width, height);

                    // Looks for any ApngImageSpan that overlaps the token, whether left by an
                    // earlier pass or copied in with the source text. Finding one means the token
                    // is skipped, so a second pass over the same text adds nothing.
                    ApngImageSpan[] spans = spannable.getSpans(matcher.start(), matcher.end(), ApngImageSpan.class);
                    if (spans == null || spans.length == 0) {
                        // The span covers the whole bracketed token. SPAN_EXCLUSIVE_EXCLUSIVE
                        // keeps text inserted at either edge outside the span.
                        spannable.setSpan(createSpan(context, icon, vDraw, d, callback, isFastMode), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }

        }
    }

    /**
     * Same flow as addEmoticons, but the small drawable is forced into a vSize × vSize square. The
     * image size therefore follows the size the caller passes rather than the drawable's own
     * proportions.
     */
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
                    // The aspect ratio is ignored. With vSize 42, a 40×30 drawable is drawn at
                    // 42×42.
                    icon.setBounds(0, 0, vSize, vSize);

                    ApngImageSpan[] spans = spannable.getSpans(matcher.start(), matcher.end(), ApngImageSpan.class);
                    if (spans == null || spans.length == 0) {
                        // Guards setSpan against a zero-length range.
                        if (matcher.end() - matcher.start() > 0) { // Only care if the match is not empty
                            spannable.setSpan(createSpan(context, icon, vDraw, d, callback, isFastMode), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                    }
                }
            }

        }
    }

    /**
     * Uses resBig at its intrinsic size and takes no vDraw from the caller.
     */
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
                    // Unlike the small variants, no scaling is applied; the bounds equal the
                    // drawable's intrinsic width and height.
                    icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());

                    ApngImageSpan[] spans = spannable.getSpans(matcher.start(), matcher.end(), ApngImageSpan.class);
                    if (spans == null || spans.length == 0) {

                        if (matcher.end() - matcher.start() > 0) { // Only care if the match is not empty
                            // Passes 0 as vDraw, so the non-fast span always gets 0 here.
                            spannable.setSpan(createSpan(context, icon, 0, d, callback, isFastMode), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                    }
                }
            }

        }
    }

    /**
     * Chooses between two kinds of ApngImageSpan. Fast mode builds it from the resolved name
     * string, the large resource id and the callback, and ignores icon and vDraw. Otherwise it
     * wraps the already-sized icon together with vDraw.
     */
    private static ApngImageSpan createSpan(Context context, Drawable icon, int vDraw, EmojiData d, ITextRenderCallback callback, boolean isFastMode) {
        if (isFastMode) {
            // context.getString needs a valid resource id. An entry built by the tag constructor
            // carries strId -1, so fast mode relies on entries built from an id, as all entries in
            // this class are.
            return new ApngImageSpan(context, context.getString(d.strId), d.resBig, callback);
        } else {
            return new ApngImageSpan(icon, vDraw);
        }
    }

    /**
     * Returns the input unchanged when it is empty. Otherwise it returns a new
     * SpannableStringBuilder with spans added, so the caller's CharSequence is never modified. cs
     * must not be null, because length() is called on it first.
     */
    public static CharSequence emoticonify(Context context, CharSequence cs, int vDraw, ITextRenderCallback callback, boolean isFastMode) {
        // Returns the same object, with no copy and no scan, for empty input.
        if (cs.length() == 0) {
            return cs;
        }

        // Add the smilies to the text.
        Spannable content = new SpannableStringBuilder(cs);
        // SpannableStringBuilder copies the spans of a Spanned source. Any ApngImageSpan already
        // in cs is therefore kept, and it stops the scan from adding a second span over that
        // token.
        addEmoticons(context, content, vDraw, callback, isFastMode);

        return content;
    }

    /**
     * Sizes each emoji relative to the text: the square side is fontSize × 1.4, truncated to int.
     * Empty input is returned unchanged.
     */
    public static CharSequence emoticonifyAuto(Context context, CharSequence cs, float fontSize, int vDraw, ITextRenderCallback callback, boolean isFastMode) {
        if (cs.length() == 0) {
            return cs;
        }

        // Add the smilies to the text.
        Spannable content = new SpannableStringBuilder(cs);
        // For example, fontSize 30 gives a 42-pixel square, and fontSize 14.5 gives 20.3,
        // truncated to 20.
        addEmoticonsAuto(context, content, (int) (fontSize * 1.4F), vDraw, callback, isFastMode);

        return content;
    }

    /**
     * Large variant: each token is replaced by its big drawable at intrinsic size. Empty input is
     * returned unchanged.
     */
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
     * Returns the first entry whose strId matches, searching emojis_yellow_new, then emojis, then
     * emojis_yellow, or null if none matches. Each call is a linear scan, so the many puts in the
     * static block cost one scan per alias.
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
        // Null here becomes a null value in lookups, and the scanners then skip that key.
        return null;
    }

    /**
     * Matches by tag, and only within emojis_yellow_new. TextUtils.equals treats null as equal to
     * null, so lookup(null) returns the first entry built from an id, since its tag is null.
     */
    public static final EmojiData lookup(String tag) {
        for (EmojiData d : emojis_yellow_new) {
            if (TextUtils.equals(tag, d.tag)) {
                return d;
            }
        }
        return null;
    }

    /**
     * Handles an edit where text is expected to be exactly one bracketed token placed at
     * start..end of spannable. When text holds two or more tokens, it rescans the whole spannable
     * instead.
     */
    public static void addEmoticons(Context context, Spannable spannable, String text, int start, int end, int vDraw, ITextRenderCallback callback, boolean isFastMode) {
        // The matcher runs over text only, not over the spannable, so this count says nothing
        // about tokens elsewhere in the spannable.
        Matcher matcher = PATTERN.matcher(text);
        int count = 0;
        // The loop stops at the second match, so it never counts past 2.
        while (matcher.find()) {
            // More than one emoji: fall back to scanning the whole spannable
            if (++count > 1) {
                addEmoticons(context, spannable, vDraw, callback, isFastMode);
                // The full scan has already handled every token, including the ones in text, so
                // the single-token path below must not run as well.
                return;
            }
        }
        // With no match nothing is added; with exactly one, the key is cut from text itself.
        if (count == 1) {
            // The key comes from the whole of text, not from the match. So "[Clap]" gives "Clap",
            // but "hi [Clap]" gives "i [Clap", which is not in lookups, and no span is added.
            String key = text.substring(1, (text.length() - 1));
            if (lookups.containsKey(key)) {
                // check null
                if (lookups.get(key) != null) {
                    EmojiData d = lookups.get(key);
                    Drawable icon = context.getResources().getDrawable(d.resSmall);
                    int width = (int) (icon.getIntrinsicWidth() * 0.9);
                    int height = (int) (icon.getIntrinsicHeight() * 0.9);
                    icon.setBounds(0, 0, width, height);

                    // Uses the caller's start and end, not match positions, so the span lands
                    // exactly on the range the caller reports for text.
                    ApngImageSpan[] spans = spannable.getSpans(start, end, ApngImageSpan.class);
                    if (spans == null || spans.length == 0) {
                        // Sizing and span creation are the same as in the full scan, at 90% of the
                        // small drawable.
                        spannable.setSpan(createSpan(context, icon, vDraw, d, callback, isFastMode), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
    }

}
