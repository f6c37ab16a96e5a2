/*
 * Accepts the receiver's user-present updates and drops them at once; nothing is stored.
 */
package app.network;

/**
 * What ScreenStateReceiver tells whether the user is present (device unlocked); nothing in the
 * game reads it, so nothing is kept.
 */
final class ScreenStateTracker {
    static void setUserPresent(ScreenStateTracker tracker, boolean present) {
    }
}
