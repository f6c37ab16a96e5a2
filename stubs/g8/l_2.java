package g8;

/** Stand-in for the game's engine: back-out ease under another coded name (the work is done by easing.EaseOutBack). */
public class l_2 extends g_2 {
}
