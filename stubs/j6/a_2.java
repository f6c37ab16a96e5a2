package j6;

/** Stand-in for the game's engine: a rectangle (x, y, w, h, vbom). */
public class a_2 extends d6.a_2 {
	/** Default rectangle colour; the game only reads the field. */
	public static final a8.a_2 X = new a8.a_2(1, 1, 1);

	public a_2(float x, float y, float width, float height, m7.e_2 vbom) {
		super(x, y, width, height);
	}
}
