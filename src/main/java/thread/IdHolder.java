/*
 * Immutable holder for an integer id, such as an executor type's id.
 */
package thread;

public final class IdHolder {
    public final int id;

    public IdHolder(int id) {
        this.id = id;
    }
}
