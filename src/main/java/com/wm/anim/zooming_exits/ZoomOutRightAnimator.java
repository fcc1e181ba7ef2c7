/*
 * Zooms a view out to the right: it shrinks and nudges 42 px left, then slides right by a distance
 * taken from the parent and fades.
 */
package com.wm.anim.zooming_exits;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.wm.anim.BaseViewAnimator;

public class ZoomOutRightAnimator extends BaseViewAnimator {

	@Override
	protected void prepare(View target) {

		ViewGroup parent = (ViewGroup) target.getParent();
		int parentRight = parent.getWidth();
		int offsetRight = parent.getLeft();
		// Parent width minus the parent's own left position in its container. For example, a width
		// of 1080 and a left of 0 give 1080 px of travel.
		offsetRight = parentRight - offsetRight;

		getAnimatorAgent().playTogether(
				ObjectAnimator.ofFloat(target, "alpha", 1f, 1f, 0f),
				ObjectAnimator.ofFloat(target, "scaleX", 1f, 0.475f, 0.1f),
				ObjectAnimator.ofFloat(target, "scaleY", 1f, 0.475f, 0.1f),
				ObjectAnimator.ofFloat(target, "translationX", 0, -42f, offsetRight)
		);

	}

}
