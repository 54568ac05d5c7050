package com.drabenex.ads.core.tag;

import java.util.Set;

import m.a0.f0;

public interface Tags {

    Set<String> allTags();

    boolean contains(String tag);

    /**
     * Holds the default body of allTags as a static method that takes the Tags instance as an
     * explicit argument.
     */
    final class DefaultImpls {

        public static Set<String> allTags(Tags tags) {
            return f0.b();
        }
    }
}
