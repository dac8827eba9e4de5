/*
 * Slides a view vertically through its translationY property. showBackButton moves it from 200
 * pixels below its laid-out position up to 0 over 200 ms, and hideBackButton moves it from 0 down
 * to 200 over 500 ms. Each call starts a new animator and logs to standard output.
 */
package com.galvovex.zhangshanglh.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.view.View;

public class BackButtonAnimator {

	/**
	 * Every callback is empty, so attaching this listener changes no animation behavior.
	 */
	@SuppressLint("NewApi") private static class AnimationStateListener implements Animator.AnimatorListener {
		@Override
		public void onAnimationStart(Animator animation) {}
		@Override
		public void onAnimationRepeat(Animator animation) {}
		@Override
		public void onAnimationEnd(Animator animation) {}
		@Override
		public void onAnimationCancel(Animator animation) {}
	}

	@SuppressLint("NewApi") public static boolean showBackButton(View view) {
		ObjectAnimator anim = ObjectAnimator.ofFloat(view, "translationY", new float[]{200, 0});
		anim.addListener(new AnimationStateListener());
		anim.setDuration(200).start();
		System.out.println("showBackBtn");
		return true;
	}

	@SuppressLint("NewApi") public static void hideBackButton(View view) {
		ObjectAnimator anim = ObjectAnimator.ofFloat(view, "translationY", new float[]{0, 200});
		anim.addListener(new AnimationStateListener());
		anim.setDuration(500).start();
		System.out.println("hideBackBtn");
	}
	
}
