package timer;

/** Stand-in for the game's engine: timer callback; the game overrides one of the two. */
public interface ActionCallback {
	default void onAction(Action action) {
	}

	default void onActionFinished(Action action) {
	}
}
