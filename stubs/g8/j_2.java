package g8;

/** Stand-in for the game's engine: quadratic ease-out ease under another coded name (the work is done by easing.EaseOutQuad). */
public class j_2 extends f_2 {
}
