package l6;

import java.util.ArrayList;
import java.util.List;

import entity.Node;
import org.andengine.engine.handler.timer.TimerHandler;

/**
 * Stand-in for the game's engine: a scene (coded name; scene.BaseScene and w5.a_2 extend it). It keeps the
 * registered touch areas and the touch listener (not the background: nothing is drawn), and dispatches
 * touch events: areas whose world bounds hold the point, first registered first (the engine's default
 * traversal), until one returns true; then the listener.
 */
public class d_2 extends d6.a_2 {
	private final List<Node> touchAreas = new ArrayList<>();
	private b_2 touchListener;

	public d_2() {
	}

	public void registerTouchArea(Node area) {
		touchAreas.add(area);
	}

	/** Removes one registration; an area that is not registered is ignored. */
	public void unregisterTouchArea(Node area) {
		touchAreas.remove(area);
	}

	public void h1(Node area) {
		registerTouchArea(area);
	}

	public void l1(Node area) {
		unregisterTouchArea(area);
	}

	public void k1(b_2 listener) {
		touchListener = listener;
	}

	/** The background only matters for drawing; nothing is drawn. */
	public void setBackground(m6.d_2 background) {
	}

	public void i1(m6.d_2 background) {
		setBackground(background);
	}

	public void setBackgroundEnabled(boolean enabled) {
	}

	public void j1(boolean enabled) {
		setBackgroundEnabled(enabled);
	}

	public void registerTimer(TimerHandler timer) {
		addTimer(timer);
	}

	/** Offers the event (in this scene's coordinates) to the touch areas, then to the listener. */
	public boolean dispatchTouch(x6.a_2 event) {
		List<Node> areas = new ArrayList<>(touchAreas);
		for (Node area : areas) {
			if (area.contains(event.d(), event.e())) {
				float[] local = area.sceneToLocal(event.d(), event.e());
				if (area.onTouched(event, local[0], local[1])) {
					return true;
				}
			}
		}
		return touchListener != null && touchListener.a(this, event);
	}

	/**
	 * Called on a HUD right before it is shown (coded name, meaning not certain): taken as reset(), which puts
	 * the scene back to visible, unscaled, white and opaque, with its modifiers rewound.
	 */
	public void o1() {
		reset();
	}
}
