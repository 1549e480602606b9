/*
 * Holds the app's custom push-receive permission name as a constant.
 */
package com.teldalin.meipei;

public final class Manifest {
  public static final class permission {
    public static final String MIPUSH_RECEIVE = "com.teldalin.meipei.permission.MIPUSH_RECEIVE";
  }
}
