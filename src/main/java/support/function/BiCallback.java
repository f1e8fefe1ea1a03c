package support.function;

/**
 * Callback that receives two values, such as a permission and its state.
 */
public interface BiCallback<A, B> {
    /**
     * Called with both values at once, in the order of the type parameters.
     */
    void accept(A a, B b);
}
