package com.drabenex.useranalytics.appslyer;

public final class R {
    public static final class string {
        public static int com_appsflyer_api_key = 2132017926;
    }
}
