/*
 * Zooms a view out upward: it shrinks and dips 60 px, then rises toward the top, fading only in
 * the second half.
 */
package com.wm.anim.zooming_exits;

import android.animation.ObjectAnimator;
import android.view.View;

import com.wm.anim.BaseViewAnimator;

public class ZoomOutUpAnimator extends BaseViewAnimator {

	@Override
	protected void prepare(View target) {

		int offsetBottom = target.getBottom();

		// This is the negative of the view's bottom edge. For example, a bottom of 500 gives -500,
		// which lifts that edge to the parent's top.
		int i = (0 - offsetBottom);

		getAnimatorAgent().playTogether(
				ObjectAnimator.ofFloat(target, "alpha", 1f, 1f, 0f),
				ObjectAnimator.ofFloat(target, "scaleX", 1f, 0.475f, 0.1f),
				ObjectAnimator.ofFloat(target, "scaleY", 1f, 0.475f, 0.1f),
				ObjectAnimator.ofFloat(target, "translationY", 0, 60f, i)
		);

	}

}
