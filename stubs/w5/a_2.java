package w5;

/** Stand-in for the game's engine: a HUD, a scene drawn over the camera; it gets touch events first. */
public class a_2 extends l6.d_2 {
}
