package e6;

/** Stand-in for the game's engine: an entity modifier (coded name); every modifier.Modifier is one. */
public interface g_2 extends f8.g_2<d6.b_2> {

	/** Modifier listener: d = started, f = finished. */
	interface a_2 {
		void d(f8.g_2<d6.b_2> modifier, d6.b_2 item);

		void f(f8.g_2<d6.b_2> modifier, d6.b_2 item);
	}
}
