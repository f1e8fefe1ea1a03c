package com.lanredor.kaka.network.exception;

/**
 * A failure sorted by ExceptionUtil: the cause, its category code and the text shown to the
 * user.
 */
public class HttpException extends Exception {
    private final int code;
    /**
     * Not set by the constructor; it stays null until setDisplayMessage is called.
     */
    private String displayMessage;

    /**
     * code is the category ExceptionUtil gave the cause.
     */
    public HttpException(Throwable cause, int code) {
        super(cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }
}
