package m6;

/**
 * Stand-in for the game's engine: a scene background made of a colour and a sprite. It holds what
 * the game sets; nothing is drawn.
 */
public class d_2 {

    private final float red;
    private final float green;
    private final float blue;
    private final o6.d_2 sprite;

    public d_2(float red, float green, float blue, o6.d_2 sprite) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.sprite = sprite;
    }
}
