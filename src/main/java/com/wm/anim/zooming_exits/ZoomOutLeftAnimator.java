/*
 * Zooms a view out to the left: it shrinks and nudges 42 px right, then slides left and fades out.
 */
package com.wm.anim.zooming_exits;

import android.animation.ObjectAnimator;
import android.view.View;

import com.wm.anim.BaseViewAnimator;

public class ZoomOutLeftAnimator extends BaseViewAnimator {

	@Override
	protected void prepare(View target) {

		int offsetRight = target.getRight();

		// This is the negative of the view's right edge. For example, a right edge of 400 gives
		// -400, which puts that edge at the parent's left edge.
		int i = (0 - offsetRight);
		getAnimatorAgent().playTogether(
				ObjectAnimator.ofFloat(target, "alpha", 1f, 1f, 0f),
				ObjectAnimator.ofFloat(target, "scaleX", 1f, 0.475f, 0.1f),
				ObjectAnimator.ofFloat(target, "scaleY", 1f, 0.475f, 0.1f),
				ObjectAnimator.ofFloat(target, "translationX", 0, 42f, i)
		);

	}

}
