package m6;

/**
 * Stand-in for the game's engine: a scene background made of a colour and a sprite. Nothing is
 * drawn, so it keeps nothing.
 */
public class d_2 {

    public d_2(float red, float green, float blue, o6.d_2 sprite) {
    }
}
