package app.network;

/**
 * Marker type for ScreenStateReceiver's second constructor parameter; never instantiated.
 */
final class ReceiverFactory {
}
