/*
 * Failure subtype that adds only its own type; both constructors pass straight through.
 */
package app.failure;

public class DetailedFailure extends Failure {

    public DetailedFailure(String message) {
        super(message);
    }

    public DetailedFailure(String message, Failure cause) {
        super(message, cause);
    }
}
