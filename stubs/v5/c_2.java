package v5;

/**
 * Stand-in for the game's engine: the camera under its coded name (x, y, w, h, maxVelocityX, maxVelocityY,
 * maxZoomChange). Moves are instant. It holds the HUD and the chase entity, whose centre it follows each frame.
 */
public class c_2 extends render.Renderer {
	private w5.a_2 hud;
	private d6.b_2 chaseEntity;

	public c_2(float x, float y, float width, float height, float maxVelocityX, float maxVelocityY,
			float maxZoomFactorChange) {
		super(x, y, width, height);
	}

	public void f0(w5.a_2 hud) {
		this.hud = hud;
	}

	public w5.a_2 n() {
		return hud;
	}

	public boolean C() {
		return hud != null;
	}

	public void e0(d6.b_2 chaseEntity) {
		this.chaseEntity = chaseEntity;
	}

	public void U(float x, float y) {
		setCenter(x, y);
	}

	public void u0(float x, float y) {
		setCenter(x, y);
	}

	public float k() {
		return getCenterX();
	}

	public float m() {
		return getCenterY();
	}

	public void v0(float zoom) {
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
