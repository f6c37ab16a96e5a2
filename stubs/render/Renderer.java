package render;

/**
 * Stand-in for the game's engine: the camera under its readable name (AndEngine's SmoothCamera extends it).
 * It shows the rectangle of the scene around its centre, divided by its zoom; setBounds sets that rectangle.
 */
public class Renderer {
	private float width, height, centerX, centerY, zoom = 1;

	public Renderer(float x, float y, float width, float height) {
		setBounds(x, y, width, height);
	}

	/** The area the camera shows (it stands in for the screen size): its corner and size. */
	public void setBounds(float x, float y, float width, float height) {
		this.width = width;
		this.height = height;
		setCenter(x + width / 2, y + height / 2);
	}

	public void setCenter(float centerX, float centerY) {
		this.centerX = centerX;
		this.centerY = centerY;
	}

	public float getCenterX() {
		return centerX;
	}

	public float getCenterY() {
		return centerY;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void setZoom(float zoom) {
		this.zoom = zoom;
	}

	public float getZoom() {
		return zoom;
	}

	/** A surface point (surface of the given size) in scene coordinates, through centre and zoom. */
	public float[] surfaceToScene(float x, float y, float surfaceWidth, float surfaceHeight) {
		float[] hud = surfaceToHud(x, y, surfaceWidth, surfaceHeight);
		return new float[] { centerX + (hud[0] - width / 2) / zoom, centerY + (hud[1] - height / 2) / zoom };
	}

	/** A surface point in HUD coordinates: the camera's size, neither moved nor zoomed. */
	public float[] surfaceToHud(float x, float y, float surfaceWidth, float surfaceHeight) {
		float fx = surfaceWidth > 0 ? width / surfaceWidth : 1;
		float fy = surfaceHeight > 0 ? height / surfaceHeight : 1;
		return new float[] { x * fx, y * fy };
	}
}
