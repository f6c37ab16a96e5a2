package s6;

/** Stand-in for the game's engine: text options under the coded name (autoWrap, wrapWidth, align). */
public class c_2 extends text.TextOptions {
	public c_2(a_2 autoWrap, float autoWrapWidth, q7.b_2 align) {
		super(autoWrap, autoWrapWidth);
	}
}
