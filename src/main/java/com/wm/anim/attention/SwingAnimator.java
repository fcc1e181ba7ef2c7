/*
 * Rocks a view about its pivot: rotation passes 0, 10, -10, 6, -6, 3, -3 and back to 0 degrees.
 */
package com.wm.anim.attention;

import android.animation.ObjectAnimator;
import android.view.View;

import com.wm.anim.BaseViewAnimator;

public class SwingAnimator extends BaseViewAnimator {

	@Override
	protected void prepare(View target) {
		// Eight keyframes over 500 ms give seven steps of about 71 ms each.
		getAnimatorAgent().playTogether(
				ObjectAnimator.ofFloat(target, "rotation", 0, 10, -10, 6, -6, 3, -3, 0)
		);
	}

}
