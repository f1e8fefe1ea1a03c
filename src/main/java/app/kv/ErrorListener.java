/*
 * Declares an empty type; KeyValueHelper only checks whether an instance of it is set.
 */
package app.kv;

public interface ErrorListener {
}
