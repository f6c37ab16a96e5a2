package util;

import java.util.Random;
import org.andengine.util.math.MathUtils;

/**
 * Stand-in for the game's engine: random numbers (readable names beside AndEngine's MathUtils.random). The
 * int ranges include both ends; both int names go through MathUtils.random.
 */
public class RandomUtil {

    private static final Random RANDOM = new Random();

    public static int randomInRange(int min, int max) {
        return MathUtils.random(min, max);
    }

    public static int randomInt(int min, int max) {
        return MathUtils.random(min, max);
    }

    public static float randomFloat(float min, float max) {
        return min + RANDOM.nextFloat() * (max - min);
    }
}
