/*
 * Flips a view in around its vertical axis: rotationY starts edge-on at 90, overshoots to -15 and
 * 15 and settles at 0, while alpha rises from 0.25 to 1.
 */
package com.wm.anim.flippers;

import android.animation.ObjectAnimator;
import android.view.View;

import com.wm.anim.BaseViewAnimator;

public class FlipInYAnimator extends BaseViewAnimator {

	@Override
	protected void prepare(View target) {
		getAnimatorAgent().playTogether(
				ObjectAnimator.ofFloat(target, "rotationY", 90, -15, 15, 0),
				ObjectAnimator.ofFloat(target, "alpha", 0.25f, 0.5f, 0.75f, 1)
		);
	}

}
