/*
 * Turns a view edge-on while fading it out: rotationY goes from 0 to 90 and alpha from 1 to 0,
 * leaving it invisible until the next animate resets it.
 */
package com.wm.anim.flippers;

import android.animation.ObjectAnimator;
import android.view.View;

import com.wm.anim.BaseViewAnimator;

public class FlipOutYAnimator extends BaseViewAnimator {

	@Override
	protected void prepare(View target) {
		getAnimatorAgent().playTogether(
				ObjectAnimator.ofFloat(target, "rotationY", 0, 90),
				ObjectAnimator.ofFloat(target, "alpha", 1, 0)
		);
	}

}
