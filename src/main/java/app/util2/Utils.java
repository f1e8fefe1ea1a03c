/*
 * Stateless static helpers, mostly for building text. Some concatenate their arguments; others
 * append a fixed sequence onto a caller's StringBuilder and often return its whole contents, so
 * anything already in the builder comes first. The rest give native-order float views of byte
 * buffers, store a finished list in a map while starting the next, pass built messages to several
 * logging sinks, and do small float mappings. Builders and collections passed in are changed in
 * place.
 */
package app.util2;

import android.net.Uri;
import android.opengl.EGL14;
import android.opengl.GLUtils;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.kaka.network.User;
import com.lanredor.kaka.widgets.AvatarImageView;
import com.lanredor.kaka.widgets.v.VTag;
import com.galravan.mdlog.MDLog;
import com.huawei.hms.support.log.HMSLog;
import com.vivo.push.util.p_2;

import app.util3.ImageUtils2;
import app.log2.ConsoleLog;
import app.report.Reporter;

import java.io.File;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class Utils {

    /**
     * Returns the builder rather than a String so callers can keep appending; null arguments
     * append the text "null".
     */
    public static StringBuilder buildString2(String a, String b) { return new StringBuilder().append(a).append(b); }

    public static StringBuilder buildString3(String a, String b, String c) { return new StringBuilder().append(a).append(b).append(c); }

    public static StringBuilder buildString5(String a, String b, String c, String d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }
    /**
     * order() changes the passed buffer itself, so later reads on b also use native order; the
     * float view shares b's content from b's current position.
     */
    public static FloatBuffer toNativeFloatBuffer(java.nio.ByteBuffer b) {
        b.order(ByteOrder.nativeOrder());
        return b.asFloatBuffer();
    }

    /**
     * Gives the same result as toNativeFloatBuffer in one chain; the caller's buffer is also
     * switched to native order.
     */
    public static FloatBuffer toNativeFloatView(java.nio.ByteBuffer buf) {
        return buf.order(ByteOrder.nativeOrder()).asFloatBuffer();
    }

    /**
     * Stores the finished list under key, replacing any list already there, then starts the next
     * list with firstItem already in it.
     */
    public static ArrayList putAndCreateList(int key, HashMap map, ArrayList list, int capacity, String firstItem) {
        // The key is boxed to Integer; e.g. key 3, list [a, b] and firstItem "c" leave map {3=[a,
        // b]} and return [c].
        map.put(key, list);
        // capacity only sizes the backing array; a negative value throws IllegalArgumentException.
        ArrayList<String> newList = new ArrayList<>(capacity);
        newList.add(firstItem);
        return newList;
    }

    /**
     * item is added before the put, so when putValue is current the stored list already holds
     * item; the returned list is empty, with room for newCapacity.
     */
    public static ArrayList addPutAndCreate(ArrayList current, String item, int putKey, HashMap map, ArrayList putValue, int newCapacity) {
        current.add(item);
        map.put(putKey, putValue);
        return new ArrayList<>(newCapacity);
    }

    public static void setUserAvatar(User user, AvatarImageView imageView) {
        imageView.setImageURI(ImageUtils2.getAlbumLargeUrl(user.getAvatar()));
    }

    public static <T> T getFromEnd(List<T> list, int fromEndIndex) {
        // Counts from 1 at the end: [a, b, c] with 1 gives c and with 3 gives a; 0, or a value
        // above size, throws IndexOutOfBoundsException.
        return list.get(list.size() - fromEndIndex);
    }

    public static void setTextColorFromResource(VTag vTag, int colorRes, TextView textView) {
        // The colour is looked up through the VTag's resources without a theme, then set on a
        // separate TextView.
        textView.setTextColor(vTag.getResources().getColor(colorRes));
    }

    /**
     * The builder should already hold the message prefix; a null message appends "null".
     */
    public static void logErrorHms(Exception e, StringBuilder sb, String tag) {
        sb.append(e.getMessage());
        HMSLog.e(tag, sb.toString());
    }

    public static void logErrorPush(Exception e, StringBuilder sb, String tag) {
        sb.append(e.getMessage());
        p_2.a(tag, sb.toString());
    }

    /**
     * Unlike the two helpers above, this appends toString(), which includes the exception class
     * name.
     */
    public static void logErrorMd(Exception e, StringBuilder sb, String tag) {
        sb.append(e.toString());
        MDLog.e(tag, sb.toString());
    }

    public static void logInfoHms(String prefix, int value, String tag) {
        HMSLog.i(tag, prefix + value);
    }

    public static void logException(String prefix, Exception e) {
        ConsoleLog.d(prefix + e);
    }

    public static void appendIntCharString(StringBuilder sb, int n, char c, String s) {
        sb.append(n);
        sb.append(c);
        sb.append(s);
    }

    public static void appendMixed(StringBuilder sb, int n1, String s1, int n2, String s2) {
        sb.append(n1);
        sb.append(s1);
        sb.append(n2);
        sb.append(s2);
    }

    public static void appendStringCharString(StringBuilder sb, String s, char c, String s2) {
        sb.append(s);
        sb.append(c);
        sb.append(s2);
    }

    public static void logWithReporter(StringBuilder sb, String message, Reporter reporter, String tag) {
        sb.append(message);
        reporter.report(tag, sb.toString());
    }

    /**
     * The text goes after whatever the builder already holds, and the whole builder is returned.
     */
    public static String getExceptionLabel(RecyclerView recyclerView, StringBuilder sb) {
        // RecyclerView.exceptionLabel() is package-private; this is its text from public getters.
        sb.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return sb.toString();
    }

    public static void appendFour(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

    public static void addFourToSet(HashSet set, String item1, String item2, String item3, String item4) {
        set.add(item1);
        set.add(item2);
        set.add(item3);
        set.add(item4);
    }

    /**
     * True for directories as well as files.
     */
    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    /**
     * E.g. an empty builder, path /a/b and suffix .tmp give /a/b.tmp.
     */
    public static String getFilePathWith(File file, StringBuilder sb, String suffix) {
        sb.append(file.getPath());
        sb.append(suffix);
        return sb.toString();
    }

    public static String getExceptionMessage(Exception e, StringBuilder sb) {
        sb.append(e.getMessage());
        return sb.toString();
    }

    public static String concatWithInt(String a, int b) {
        return a + b;
    }

    /**
     * x is in radians: x = π/2, scaleX 2 and offsetY 1 give 3.
     */
    public static double sinScaleOffset(double x, double scaleX, double offsetY) {
        return Math.sin(x) * scaleX + offsetY;
    }

    public static String concatThree(String a, int b, String c) {
        return a + b + c;
    }

    /**
     * Shifts, then scales: v 3, min 1, range 2 and offset 0.5 give 4.5.
     */
    public static float scaleOffsetFloat(float v, float min, float range, float offset) {
        return (v - min) * range + offset;
    }

    /**
     * Evaluates left to right from a String, so the ints are joined as text: "a", 1, "b", 2 give
     * "a1b2", not a sum.
     */
    public static String concatFourMixed(String a, int b, String c, int d) {
        return a + b + c + d;
    }

    public static String concatLong(String a, long b) {
        return a + b;
    }

    public static String concatUri(String a, Uri b) {
        return a + b;
    }

    public static String concatFragment(String a, Fragment b, String c) {
        return a + b + c;
    }

    public static String concatClass(String a, Class b) {
        return a + b;
    }

    public static String concatObject(String a, Object b) {
        return a + b;
    }

    public static String concatTwo(String a, String b) {
        return a + b;
    }

    public static String concatThreeStrings(String a, String b, String c) {
        return a + b + c;
    }

    public static String concatFourStrings(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    public static String getEglError(StringBuilder sb) {
        // eglGetError reports the last EGL error on the calling thread and resets it, so a second
        // call returns success.
        sb.append(GLUtils.getEGLErrorString(EGL14.eglGetError()));
        return sb.toString();
    }

    /**
     * v 5, min 1, range 2 and offset 0 give 2; range 0 yields Infinity or NaN instead of throwing.
     */
    public static float divideOffsetFloat(float v, float min, float range, float offset) {
        return (v - min) / range + offset;
    }

    public static String appendIntCharToString(StringBuilder sb, int n, char c) {
        sb.append(n);
        sb.append(c);
        return sb.toString();
    }

    public static String appendIntToString(StringBuilder sb, int n, String s) {
        sb.append(n);
        sb.append(s);
        return sb.toString();
    }

    public static String appendTimeStamp(StringBuilder sb, String s) {
        // Milliseconds since the epoch, written as decimal digits before s.
        sb.append(System.currentTimeMillis());
        sb.append(s);
        return sb.toString();
    }

    public static String appendStringTwoChars(StringBuilder sb, String s, char c1, char c2) {
        sb.append(s);
        sb.append(c1);
        sb.append(c2);
        return sb.toString();
    }

    public static StringBuilder appendStringCharText(StringBuilder sb, String s, char c, String text) {
        return sb.append(s).append(c).append(text);
    }

    public static String appendTwoStrings(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static String appendThreeStrings(StringBuilder sb, String a, String b, String c) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        return sb.toString();
    }

    public static StringBuilder newBuilderChar(char c) {
        return new StringBuilder().append(c);
    }

    public static StringBuilder newBuilderString(String s) {
        return new StringBuilder().append(s);
    }

    public static StringBuilder newBuilderStringIntString(String a, int b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    public static StringBuilder newBuilderFiveParts(String a, int b, String c, int d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }

    /**
     * Evaluated as ((a * b) / c) - d: 2, 3, 4 and 1 give 0.5.
     */
    public static float computeMulDivSub(float a, float b, float c, float d) {
        return a * b / c - d;
    }

    public static StringBuilder newBuilderLongString(String a, long b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    /**
     * Unlike newBuilderString, a null base throws NullPointerException here instead of appending
     * "null".
     */
    public static StringBuilder newBuilderFromString(String base, String append) {
        return new StringBuilder(base).append(append);
    }
}
