/*
 * Immutable pair of two values, either of which may be null, with value equality: two pairs are
 * equal when both components are equal, and a null component equals only null. hashCode agrees
 * with equals, so pairs work as map keys.
 */
package app.util5;

public final class Pair2<A, B> {

    public final A first;
    public final B second;

    public Pair2(A a, B b) {
        this.first = a;
        this.second = b;
    }

    @Override
    public boolean equals(final Object obj) {

        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        final java.lang.Class<?> objClass = obj.getClass();

        // An exact class check, so only another Pair2 can be equal.
        if (Pair2.class != objClass) {
            return false;
        }

        final Pair2<?, ?> other = (Pair2<?, ?>) obj;

        // Null components match only null; otherwise equals of the left component decides.
        if (first == null) {
            if (other.first != null) {
                return false;
            }
        }
        else if (!first.equals(other.first)) {
            return false;
        }

        if (second == null) {
            if (other.second != null) {
                return false;
            }
        }
        else if (!second.equals(other.second)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {

        final int prime = 31;
        int result = 1;

        // Example: with component hashes 1 and 2, result goes 1, then 31*1+1 = 32, then 31*32+2 =
        // 994. A null counts as 0, so (null, null) hashes to 961.
        result = prime * result + (first == null ? 0 : first.hashCode());
        result = prime * result + (second == null ? 0 : second.hashCode());

        return result;
    }
}
