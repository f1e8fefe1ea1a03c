/*
 * Checked exception for HTTP failures that carries a message and, depending on the constructor, a
 * numeric code and response text; errorCode stays -1 unless a code is passed.
 */
package net.jalvovia.error;

public class HttpException extends Exception {

    public int errorCode = -1;
    public String httpResultString;

    public HttpException(String errorMessage) {
        super(errorMessage);
    }

    public HttpException(String message, int code) {
        super(message);
        this.errorCode = code;
    }

    public HttpException(String message, int code, String httpResultString) {
        super(message);
        this.errorCode = code;
        this.httpResultString = httpResultString;
    }

    public HttpException(String message, Throwable t) {
        super(message, t);
    }
}
