package g8;

/** Stand-in for the game's engine: linear ease under another coded name (the work is done by g8.a_2). */
public class i_2 extends a_2 {
}
