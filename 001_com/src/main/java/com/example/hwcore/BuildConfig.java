package com.example.hwcore;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
