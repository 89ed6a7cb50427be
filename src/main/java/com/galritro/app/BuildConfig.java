package com.galritro.app;

public final class BuildConfig {
    // Fields from default config.
    public static final String APPLICATION_ID = "com.galritro.app";
    public static final String CUSTOM_URL_SCHEME = "galritro";
    public static final String APP_ENV = "production";
    public static final boolean DEBUG = false;
    public static final String VERSION_NAME = "1.2.1";
    public static final String BUILD_TYPE = "release";
    // Fields from the variant
    public static final int VERSION_CODE = 7;
}
