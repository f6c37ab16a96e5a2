package g8;

/** Stand-in for the game's engine: back-out ease under its coded name (the work is done by easing.EaseOutBack). */
public class g_2 extends easing.EaseOutBack {
	public static easing.EaseOutBack b() {
		return getInstance();
	}
}
