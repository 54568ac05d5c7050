/*
 * Declares a tag lookup with membership and full-set queries; DefaultImpls supplies an allTags
 * fallback that returns an empty set.
 */
package com.drabenex.ads.core.tag;

import java.util.Set;

import kotlin.collections.SetsKt;

public interface Tags {

    Set<String> allTags();

    boolean contains(String tag);

    final class DefaultImpls {

        public static Set<String> allTags(Tags tags) {
            return SetsKt.emptySet();
        }
    }
}
