package com.lanredor.kaka.network.exception;

/**
 * A business error the server reported: its error code and message.
 */
public class ServerException extends RuntimeException {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the server's text instead of Throwable's message; null until setMessage is called.
     */
    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
