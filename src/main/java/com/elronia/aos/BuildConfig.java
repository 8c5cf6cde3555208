package com.elronia.aos;

public final class BuildConfig {
  public static final String VERSION_NAME = "1.3.23";
}
