package motion;

/** Stand-in for the game's engine: what addMotion takes; every motion.* class is a modifier.Modifier. */
public interface Motion {
}
