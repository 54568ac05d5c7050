/*
 * Supplies custom segment properties as a map from keys to lists of values. The companion holds
 * one shared instance whose map is always empty.
 */
package com.drabenex.ads.core.domain.space;

import kotlin.collections.MapsKt;

import java.util.List;
import java.util.Map;

public interface CustomSegmentProperties {
   Companion Companion = new Companion();

   Map<String, List<String>> get();

   public static final class Companion {
      private static final CustomSegmentProperties EmptySegmentProperties;

      private Companion() {
      }

      public final CustomSegmentProperties getEmptySegmentProperties() {
         return EmptySegmentProperties;
      }

      static {
         // Built once when the companion class is initialised; get returns Kotlin's read-only
         // empty map.
         CustomSegmentProperties emptyProperties = (CustomSegmentProperties)(new CustomSegmentProperties() {
         public Map get() {
            return MapsKt.emptyMap();
         }
      });
         EmptySegmentProperties = emptyProperties;
      }
   }
}
