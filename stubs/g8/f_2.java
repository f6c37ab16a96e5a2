package g8;

/** Stand-in for the game's engine: quadratic ease-out ease under its coded name (the work is done by easing.EaseOutQuad). */
public class f_2 extends easing.EaseOutQuad {
	public static easing.EaseOutQuad b() {
		return getInstance();
	}
}
