/*
 * Throwable that holds only a message; k_2 uses it to carry replacement stack traces.
 */
package s;

public class f_2 extends Throwable {
    public f_2(String detailMessage) {
        super(detailMessage);
    }
}
