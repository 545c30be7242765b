/*
 * Checked exception with the four standard constructor forms, each handing its arguments straight
 * to Exception; it adds no fields or logic.
 */
package com.zenvarix.habit.module.net.exception;

public class NeedLoginException extends Exception {


    public NeedLoginException() {
        super();
    }

    public NeedLoginException(String message, Throwable cause) {
        super(message, cause);
    }

    public NeedLoginException(String message) {
        super(message);
    }

    public NeedLoginException(Throwable cause) {
        super(cause);
    }
}
