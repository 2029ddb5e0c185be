package com.galvario.alphabats;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.galvario.alphabats";
  public static final String BUILD_TYPE = "release";
  public static final int    VERSION_CODE    = 55;
  public static final String VERSION_NAME    = "3.3";
}
