/*
 * Supplies a transition that does nothing, kept as one shared instance typed for any resource
 * through unchecked casts. A factory whose build ignores its arguments hands back that same
 * instance. The casts hold because transition() never touches its arguments.
 */
package com.bumptech.glide.request.i;

import com.bumptech.glide.load.DataSource;

/**
 * 无动画的 Image 加载过渡实现
 **/

public class NoTransition<R> implements Transition<R> {
  static final NoTransition<?> NO_TRANSITION = new NoTransition<Object>();
  private static final TransitionFactory<?> NO_TRANSITION_FACTORY = new NoTransitionFactory<Object>();

  public static class NoTransitionFactory<R> implements TransitionFactory<R> {

    @SuppressWarnings("unchecked")
    @Override
    public Transition<R> build(DataSource dataSource, boolean isFirstResource) {
      return (Transition<R>) NO_TRANSITION;
    }
  }

  @SuppressWarnings({"unchecked"})
  public static <R> TransitionFactory<R> getFactory() {
    return (TransitionFactory<R>) NO_TRANSITION_FACTORY;
  }

  @SuppressWarnings({"unchecked"})
  public static <R> Transition<R> getNoTransition() {
    return (Transition<R>) NO_TRANSITION;
  }

  /**
   *不返回动画。
   **/
  @Override
  public boolean transition(Object current, ViewAdapter adapter) {
    return false;
  }
}
