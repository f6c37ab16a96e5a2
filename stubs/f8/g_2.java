package f8;

/** Stand-in for the game's engine: a modifier of items of type T (coded name). */
public interface g_2<T> {
}
