package com.drabenex.preguntados.elrerio;

public final class BuildConfig {
    @Deprecated
    public static final String APPLICATION_ID = "com.drabenex.preguntados.elrerio";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "pro";
    public static final String LIBRARY_PACKAGE_NAME = "com.drabenex.preguntados.elrerio";
    public static final int VERSION_CODE = -1;
    public static final String VERSION_NAME = "";
}
