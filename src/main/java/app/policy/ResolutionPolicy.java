/*
 * Contract that decides a RenderSurfaceView's measured size from Android's width and height
 * measure specs while the view is being measured.
 */
package app.policy;

import org.andengine.opengl.view.RenderSurfaceView;

public interface ResolutionPolicy {
	// ===========================================================
	// Methods
	// ===========================================================

	public void onMeasure(final RenderSurfaceView pRenderSurfaceView, final int pWidthMeasureSpec, final int pHeightMeasureSpec);
}
