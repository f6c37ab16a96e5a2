package app.network;

/**
 * The context type ResultCallback is built with; it carries nothing.
 */
final class GameContext {
}
