/*
 * Stand-in for Novate's com.tamic.novate.Throwable (the Novate network library is not served by any
 * registry here): the error handed to BaseSubscriber.onError, with a code and a message.
 */
package com.tamic.novate;

public class Throwable extends Exception {
    private final int code;

    public Throwable(java.lang.Throwable cause, int code) {
        super(cause.getMessage(), cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
