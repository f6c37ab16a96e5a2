package l6;

/** Stand-in for the game's engine: scene touch listener, called when no touch area took the event. */
public interface b_2 {
	boolean a(d_2 scene, x6.a_2 event);
}
