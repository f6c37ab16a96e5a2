/*
 * Failure whose message lists the reason, then the source text between two lines of hash marks.
 */
package app.failure;

public class SourcedFailure extends Failure {
    public SourcedFailure(String reason, String source) {
        super("Reason: " + reason + "\n" +
                "Source:\n" +
                "##########################\n" +
                source + "\n" +
                "##########################");
    }
}
