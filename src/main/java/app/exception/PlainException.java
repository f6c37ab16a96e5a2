/*
 * AppException subtype that offers only a message-only constructor.
 */
package app.exception;

public class PlainException extends AppException {
    public PlainException(String message) {
        super(message);
    }
}
