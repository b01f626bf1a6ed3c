/*
 * A checked exception that carries an optional message and is built only through the Exception
 * constructors.
 */
package com.dorretor.framework.http.error;

public class BaseException extends Exception {

    public BaseException() {
        super();
    }

    public BaseException(String message) {
        super(message);
    }

}
