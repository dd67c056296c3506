package me.dortaro.tanks;

public final class BuildConfig {

  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "me.dortaro.tanks";
  public static final int VERSION_CODE = 14;
  public static final String VERSION_NAME = "1.6.2";
  public static final String BUILD_TYPE = "release";
}
