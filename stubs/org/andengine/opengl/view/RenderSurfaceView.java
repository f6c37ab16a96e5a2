package org.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import org.andengine.engine.Engine;

/**
 * Stand-in for the game's engine: the render surface, a plain View (nothing is drawn). Its size comes from
 * the engine options' resolution policy; its touch events go to the engine.
 */
public class RenderSurfaceView extends View {
	private Engine engine;

	public RenderSurfaceView(Context context) {
		super(context);
	}

	/** Joins the view to the engine. */
	public void setRenderer(Engine engine, org.andengine.ui.activity.BaseGameActivity activity) {
		// The activity is ignored, whereas AndEngine's setRenderer installs a GL renderer that
		// reports surface events to it.
		this.engine = engine;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		engine.getOptions().getResolutionPolicy().onMeasure(this, widthMeasureSpec, heightMeasureSpec);
	}

	/** The policy sets the size through this. */
	public void setMeasuredDimensionProxy(int width, int height) {
		setMeasuredDimension(width, height);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		engine.onTouch(event, getWidth(), getHeight());
		return true;
	}
}
