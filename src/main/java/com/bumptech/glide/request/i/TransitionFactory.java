/*
 * Picks a resource's Transition from its data source and first-resource flag.
 */
package com.bumptech.glide.request.i;

import com.bumptech.glide.load.DataSource;

/**
 * 过渡效果工厂接口：按数据来源和是否首个资源返回过渡效果
 */
public interface TransitionFactory<R> {

  Transition<R> build(DataSource dataSource, boolean isFirstResource);
}
