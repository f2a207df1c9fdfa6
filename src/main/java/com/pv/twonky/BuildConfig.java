package com.pv.twonky;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.pv.twonky";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "standardVanilla";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "8.2.1-dev-ondemand-build-1";
  // Fields from product flavor: standard
  public static final String FLAVOR_version = "standard";
  // Fields from product flavor: vanilla
  public static final String FLAVOR_abi = "vanilla";
}
