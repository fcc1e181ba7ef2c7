/*
 * Zooms a view out downward: it shrinks and lifts 60 px, then drops toward the parent's bottom,
 * fading only in the second half.
 */
package com.wm.anim.zooming_exits;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.wm.anim.BaseViewAnimator;

public class ZoomOutDownAnimator extends BaseViewAnimator {

	@Override
	protected void prepare(View target) {

		ViewGroup parent = (ViewGroup) target.getParent();
		int parentHeight = parent.getHeight();
		int offsetTop = target.getTop();
		// Distance from the view's top to the parent's bottom. For example, a parent 800 tall and
		// a top of 300 give 500, which moves the laid-out top edge onto the parent's bottom edge.
		float d = parentHeight - offsetTop;

		getAnimatorAgent().playTogether(
				ObjectAnimator.ofFloat(target, "alpha", 1f, 1f, 0f),
				ObjectAnimator.ofFloat(target, "scaleX", 1f, 0.475f, 0.1f),
				ObjectAnimator.ofFloat(target, "scaleY", 1f, 0.475f, 0.1f),
				ObjectAnimator.ofFloat(target, "translationY", 0, -60f, d)
		);

	}

}
