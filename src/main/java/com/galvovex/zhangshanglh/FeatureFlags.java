/*
 * Holds a debug switch that parses "true", so it is set.
 */
package com.galvovex.zhangshanglh;

public final class FeatureFlags {
  public static final boolean isDebug = Boolean.parseBoolean("true");
}
