package org.andengine.util.math;

import java.util.Random;

/**
 * Stand-in for the game's engine: AndEngine's MathUtils. random(min, max) is a random int in the INCLUSIVE
 * range [min, max]; util.RandomUtil uses it too.
 */
public class MathUtils {

    static final Random RANDOM = new Random();

    public static float radToDeg(float radians) {
        return (float) (radians * 180.0 / Math.PI);
    }

    public static int random(int min, int max) {
        return min + RANDOM.nextInt(max - min + 1);
    }
}
