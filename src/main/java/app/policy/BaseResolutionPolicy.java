/*
 * Shared base for resolution policies. requireExactSize throws IllegalStateException unless both
 * the width and height measure specs are in EXACTLY mode, so subclasses can take the sizes from
 * the specs as final. For example, an AT_MOST width spec fails even when the height spec is exact.
 */
package app.policy;

import android.view.View;

public abstract class BaseResolutionPolicy implements ResolutionPolicy {
	// ===========================================================
	// Methods
	// ===========================================================

	protected static void requireExactSize(final int pWidthMeasureSpec, final int pHeightMeasureSpec) {
		final int widthMode = View.MeasureSpec.getMode(pWidthMeasureSpec);
		final int heightMode = View.MeasureSpec.getMode(pHeightMeasureSpec);

		if (widthMode != View.MeasureSpec.EXACTLY || heightMode != View.MeasureSpec.EXACTLY) {
			throw new IllegalStateException("This IResolutionPolicy requires MeasureSpec.EXACTLY ! That means ");
		}
	}
}
