/*
 * Immutable notification record holding a kind, a value and an error, with value-based equality. a
 * and b report whether an error or a value is really present, and hashCode and toString include
 * the value or the error only in those cases. The shared instance d stands for completion, with
 * neither a value nor an error.
 */
package s;

public final class g_2<T> {

    public final T c;

    public final Throwable b;

    public final a a_4;

    public final static g_2<Void> d = new g_2<Void>(a.OnCompleted, null, null);

    public enum a {OnNext, OnError, OnCompleted};

    public g_2(a kind, T value, Throwable throwable) {
        this.c = value;
        this.b = throwable;
        this.a_4 = kind;
    }

    public boolean a() {
        return a_4 == a.OnError && b != null;
    }

    public boolean b() {
        return a_4 == a.OnNext && c != null;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        // Requires an exact class match, so a subclass instance never compares equal.
        if (obj.getClass() != g_2.class) {
            return false;
        }
        g_2<?> notification = (g_2<?>) obj;
        if (notification.a_4 != this.a_4) {
            return false;
        }
        // Values are compared by reference first and then with equals, so two null values count as
        // a match; errors are compared the same way.
        if (this.c != notification.c && (this.c == null || !this.c.equals(notification.c))) {
            return false;
        }
        if (this.b != notification.b && (this.b == null || !this.b.equals(notification.b))) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Starts from the hash of the kind. An OnNext holding value v gives kind.hashCode() * 31 +
        // v.hashCode().
        int hashCode = a_4.hashCode();
        if (b()) {
            hashCode = hashCode * 31 + c.hashCode();
        }
        if (a()) {
            hashCode = hashCode * 31 + b.hashCode();
        }
        return hashCode;
    }

    @Override
    public String toString() {
        StringBuilder str = new StringBuilder(64);
        // super.toString prints the class name and the hex form of hashCode, which this class
        // overrides, so equal notifications show the same text there.
        str.append('[').append(super.toString());
        str.append(' ').append(a_4);
        if (b()) {
            str.append(' ').append(this.c);
        }
        if (a()) {
            str.append(' ').append(b.getMessage());
        }
        str.append(']');
        return str.toString();
    }
}
