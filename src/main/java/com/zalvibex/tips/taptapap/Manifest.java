/*
 * Holds the package-scoped C2D_MESSAGE permission name as a string constant.
 */
package com.zalvibex.tips.taptapap;

public final class Manifest
{
  public static final class permission
  {
    public static final String C2D_MESSAGE = "com.zalvibex.tips.taptapap.permission.C2D_MESSAGE";
  }
}
