package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.List;

import entity.Node;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.input.touch.TouchEvent;

/**
 * Stand-in for the game's engine: AndEngine's Scene (scene.BaseScene and HUD extend it). It keeps the
 * registered touch areas and the touch listener (not the background: nothing is drawn), and dispatches
 * touch events: areas whose world bounds hold the point, first registered first (the engine's default
 * traversal), until one returns true; then the listener.
 */
public class Scene extends Entity {
	private final List<Node> touchAreas = new ArrayList<>();
	private IOnSceneTouchListener touchListener;

	public Scene() {
	}

	public void registerTouchArea(Node area) {
		touchAreas.add(area);
	}

	/** Removes one registration; an area that is not registered is ignored. */
	public void unregisterTouchArea(Node area) {
		touchAreas.remove(area);
	}

	public void setOnSceneTouchListener(IOnSceneTouchListener listener) {
		touchListener = listener;
	}

	/** The background only matters for drawing; nothing is drawn. */
	public void setBackground(SpriteBackground background) {
	}

	public void setBackgroundEnabled(boolean enabled) {
	}

	public void registerTimer(TimerHandler timer) {
		addTimer(timer);
	}

	/** Offers the event (in this scene's coordinates) to the touch areas, then to the listener. */
	public boolean dispatchTouch(TouchEvent event) {
		List<Node> areas = new ArrayList<>(touchAreas);
		for (Node area : areas) {
			if (area.contains(event.getX(), event.getY())) {
				float[] local = area.sceneToLocal(event.getX(), event.getY());
				if (area.onTouched(event, local[0], local[1])) {
					return true;
				}
			}
		}
		return touchListener != null && touchListener.onSceneTouchEvent(this, event);
	}
}
