/*
 * Unchecked AppException whose optional cause must itself be a Failure, so failures chain only to
 * failures.
 */
package app.failure;

import app.exception.AppException;

public class Failure extends AppException {

    public Failure(String message) {
        super(message);
    }

    public Failure(String message, Failure cause) {
        super(message, cause);
    }
}
