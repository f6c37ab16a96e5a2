/*
 * Unchecked base exception for the app, with no-message, message and message-plus-cause
 * constructors.
 */
package app.exception;

public class AppException extends RuntimeException {

    public AppException() {
    }

    public AppException(String message) {
        super(message);
    }

    public AppException(String message, Throwable cause) {
        super(message, cause);
    }
}
