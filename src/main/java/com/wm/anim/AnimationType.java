/*
 * Maps each dialog animation name to a constructor reference. EasyDialog asks a constant for its
 * animator on every show and close, and each request builds a separate BaseViewAnimator with its
 * own AnimatorSet and listeners.
 */
package com.wm.anim;

import com.wm.anim.attention.SwingAnimator;
import com.wm.anim.flippers.FlipInYAnimator;
import com.wm.anim.flippers.FlipOutYAnimator;
import com.wm.anim.zooming_exits.ZoomOutAnimator;

import java.util.function.Supplier;

public enum AnimationType {
	Swing(SwingAnimator::new),
	ZoomOut(ZoomOutAnimator::new),
	FlipInY(FlipInYAnimator::new),
	FlipOutY(FlipOutYAnimator::new);

	/**
	 * Holds a constructor reference such as SwingAnimator::new, never an animator instance.
	 */
	private final Supplier<BaseViewAnimator> mCreator;

	AnimationType(Supplier<BaseViewAnimator> creator) {
		mCreator = creator;
	}

	/**
	 * A new animator each call, since an animator plays on one view.
	 */
	public BaseViewAnimator getAnimator() {
		return mCreator.get();
	}
}
