package e7;

/**
 * Stand-in for the game's engine: texture options. The game passes the constants g and k to its
 * atlases; they carry nothing here, since nothing is drawn.
 */
public class f_2 {

    public static final f_2 g = new f_2();
    public static final f_2 k = new f_2();

    private f_2() {
    }
}
