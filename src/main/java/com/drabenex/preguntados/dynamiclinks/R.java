package com.drabenex.preguntados.dynamiclinks;

public final class R {
    public static final class string {
        public static int custom_dynamic_link_domain = 2132018333;
    }
}
