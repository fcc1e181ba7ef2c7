/*
 * Fades a view out while shrinking it to nothing; with three evenly spaced keyframes, alpha is
 * already zero at the midpoint while the scale is still 0.3.
 */
package com.wm.anim.zooming_exits;

import android.animation.ObjectAnimator;
import android.view.View;

import com.wm.anim.BaseViewAnimator;

public class ZoomOutAnimator extends BaseViewAnimator {

	@Override
	protected void prepare(View target) {
		getAnimatorAgent().playTogether(
				ObjectAnimator.ofFloat(target, "alpha", 1f, 0f, 0f),
				ObjectAnimator.ofFloat(target, "scaleX", 1f, 0.3f, 0f),
				ObjectAnimator.ofFloat(target, "scaleY", 1f, 0.3f, 0f)
		);
	}

}
