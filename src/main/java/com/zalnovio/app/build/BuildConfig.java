package com.zalnovio.app.build;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.zalnovio.app_18ab3d4e59084375bc7386238891a789.app";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.827.1536.2561";
  public static final int VERSION_CODE = 102;
}
