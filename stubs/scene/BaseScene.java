package scene;

import org.andengine.entity.scene.Scene;

/**
 * Stand-in for the game's engine: a scene under its readable name (the work is done by AndEngine's Scene,
 * which it extends).
 */
public class BaseScene extends Scene {
}
