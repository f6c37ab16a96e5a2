package app.network;

/**
 * Holds whether the user is present (device unlocked); ScreenStateReceiver sets it.
 */
final class ScreenStateTracker {
    boolean userPresent;

    static void setUserPresent(ScreenStateTracker tracker, boolean present) {
        tracker.userPresent = present;
    }
}
