package j7;

/**
 * Stand-in for the game's engine: bitmap texture format of an atlas (only the one the game names).
 */
public enum a_2 {
    RGB_565
}
