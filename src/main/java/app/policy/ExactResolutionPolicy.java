/*
 * Resolution policy that gives the render surface exactly the size its parent measures. It first
 * demands EXACTLY specs, then passes the two spec sizes unchanged to setMeasuredDimensionProxy, so
 * no aspect ratio is kept and nothing is letterboxed.
 */
package app.policy;

import android.view.View;

import org.andengine.opengl.view.RenderSurfaceView;

public class ExactResolutionPolicy extends BaseResolutionPolicy {
	// ===========================================================
	// Methods
	// ===========================================================

	@Override
	public void onMeasure(final RenderSurfaceView pRenderSurfaceView, final int pWidthMeasureSpec, final int pHeightMeasureSpec) {
		BaseResolutionPolicy.requireExactSize(pWidthMeasureSpec, pHeightMeasureSpec);

		final int measuredWidth = View.MeasureSpec.getSize(pWidthMeasureSpec);
		final int measuredHeight = View.MeasureSpec.getSize(pHeightMeasureSpec);

		pRenderSurfaceView.setMeasuredDimensionProxy(measuredWidth, measuredHeight);
	}
}
