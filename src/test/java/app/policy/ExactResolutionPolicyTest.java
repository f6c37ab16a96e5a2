/*
 * Builds an engine whose options use ExactResolutionPolicy, binds a render view to that engine and
 * measures the view twice. When both measure specs are exact, the view takes exactly that size.
 * When one spec is not exact, measure throws IllegalStateException.
 */
package app.policy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.view.View.MeasureSpec;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import org.andengine.opengl.view.RenderSurfaceView;

/** The render view takes its size from the engine options' ExactResolutionPolicy. */
@RunWith(RobolectricTestRunner.class)
public class ExactResolutionPolicyTest {

	@Test
	public void theRenderViewTakesExactSpecsAndRefusesAnyOther() {
		EngineOptions options = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new ExactResolutionPolicy(),
				new SmoothCamera(0, 0, 480, 800, 10000f, 10000f, 1f));
		// Robolectric supplies the application context, so the view is built and measured without
		// a device.
		RenderSurfaceView view = new RenderSurfaceView(RuntimeEnvironment.getApplication());
		view.setRenderer(new Engine(options), null);

		view.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
		assertEquals(480, view.getMeasuredWidth());
		assertEquals(800, view.getMeasuredHeight());

		// Only the height mode changes, to AT_MOST, and that alone is enough for the policy to
		// refuse.
		assertThrows(IllegalStateException.class, () -> view.measure(
				MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(800, MeasureSpec.AT_MOST)));
	}
}
