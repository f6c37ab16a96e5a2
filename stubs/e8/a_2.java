package e8;

import java.util.Random;

/**
 * Stand-in for the game's engine: maths helpers. f(min, max) is a random int in the INCLUSIVE range
 * [min, max]; util.RandomUtil uses it too.
 */
public class a_2 {

    static final Random RANDOM = new Random();

    /** radToDeg */
    public static float d(float radians) {
        return (float) (radians * 180.0 / Math.PI);
    }

    /** random(min, max), both ends included */
    public static int f(int min, int max) {
        return min + RANDOM.nextInt(max - min + 1);
    }
}
