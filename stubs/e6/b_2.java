package e6;

/** Stand-in for the game's engine: delay modifier (changes nothing for its duration). */
public class b_2 extends modifier.Tween {
	public b_2(float duration) {
		super(duration, DELAY, 0, 0, 0, 0, null);
	}
}
