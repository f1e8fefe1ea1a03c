// Stand-in for the string helper of the vendor media SDK ("mediasdk"), which no registry serves.
package mediasdk.common;

public final class Strings {
    private Strings() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
