package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;

/**
 * Stand-in for the game's engine: AndEngine's SmoothCamera (x, y, w, h, maxVelocityX, maxVelocityY,
 * maxZoomFactorChange); it extends the readable camera render.Renderer. Moves are instant. It holds the HUD
 * and the chase entity, whose centre it follows each frame.
 */
public class SmoothCamera extends render.Renderer {
	private HUD hud;
	private IEntity chaseEntity;

	public SmoothCamera(float x, float y, float width, float height, float maxVelocityX, float maxVelocityY,
			float maxZoomFactorChange) {
		// The speed and zoom limits are ignored, so moves are instant; AndEngine's SmoothCamera
		// eases towards a new centre and zoom within those limits.
		super(x, y, width, height);
	}

	public void setHUD(HUD hud) {
		this.hud = hud;
	}

	public HUD getHUD() {
		return hud;
	}

	public boolean hasHUD() {
		return hud != null;
	}

	public void setChaseEntity(IEntity chaseEntity) {
		this.chaseEntity = chaseEntity;
	}

	public void setCenterDirect(float x, float y) {
		setCenter(x, y);
	}

	public void setZoomFactorDirect(float zoom) {
		setZoom(zoom);
	}

	/** One frame: centre on the chase entity, if any. */
	public void onUpdate(float secondsElapsed) {
		if (chaseEntity != null) {
			entity.Node target = (entity.Node) chaseEntity;
			float[] center = target.localToScene(target.getWidth() / 2, target.getHeight() / 2);
			setCenter(center[0], center[1]);
		}
	}
}
