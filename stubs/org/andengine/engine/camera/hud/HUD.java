package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

/** Stand-in for the game's engine: AndEngine's HUD, a scene drawn over the camera; it gets touch events first. */
public class HUD extends Scene {
}
