/*
 * A subclass's prepare fills one AnimatorSet with ObjectAnimators on the target. animate resets
 * the view's transform, calls prepare, sets the duration and starts the set, so listeners added
 * before animate fire when this set ends.
 */
package com.wm.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;

public abstract class BaseViewAnimator {

	/**
	 * 500 ms, which setDuration applies to every child animator in the set.
	 */
	public static final long DURATION = 500;

	private final AnimatorSet mAnimatorSet = new AnimatorSet();

	protected abstract void prepare(View target);

	public AnimatorSet getAnimatorAgent() {
		return mAnimatorSet;
	}

	public BaseViewAnimator addAnimatorListener(Animator.AnimatorListener listener) {
		mAnimatorSet.addListener(listener);
		return this;
	}

	/**
	 * Resets the view's transform, then plays this animation on it once.
	 */
	public void animate(View target) {
		// The reset matters after FlipOutY, which leaves alpha at 0 and rotationY at 90.
		target.setAlpha(1f);
		target.setScaleX(1f);
		target.setScaleY(1f);
		target.setTranslationX(0f);
		target.setTranslationY(0f);
		target.setRotation(0f);
		target.setRotationY(0f);
		prepare(target);
		mAnimatorSet.setDuration(DURATION);
		mAnimatorSet.start();
	}

}
