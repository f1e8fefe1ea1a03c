/*
 * Checked exception that carries a message and, optionally, the cause that triggered it.
 */
package app.util5;

public class LoadException extends Exception {

    public static final long serialVersionUID = 1L;

    public LoadException(String message){
        super(message);
    }

    public LoadException(String message, Throwable cause){
        super(message, cause);
    }
}
