package a6;

/** Stand-in for the game's engine: timer callback (coded name). */
public interface a_2 {
	void a(b_2 timer);
}
