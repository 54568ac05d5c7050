/*
 * Maps each reward kind to a drawable resource id, with UNKNOWN as the fallback entry. The
 * companion's getResourceByName turns a name from outside, such as a reward type's string form,
 * into one of these constants.
 */
package com.drabenex.preguntados.classic.tournament.presentation.reward;

import com.drabenex.preguntados.classic.tournament.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum RewardResource {
   COINS(R.drawable.coin_xl),
   GEMS(R.drawable.gem_xl),
   RIGHT_ANSWERS(R.drawable.rightanswer_pu),
   CREDITS(R.drawable.credits),
   UNKNOWN(R.drawable.btn_close);

   public static final RewardResource.Companion Companion = new RewardResource.Companion((DefaultConstructorMarker)null);
   private final int icon;

   private RewardResource(int icon) {
      this.icon = icon;
   }

   public final int getIcon() {
      return this.icon;
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }

      // Matches the upper-cased name against the constants, falling back to UNKNOWN.
      public final RewardResource getResourceByName(String name) {
         Intrinsics.checkNotNullParameter(name, "name");
         String upperName = name.toUpperCase();
         Intrinsics.checkNotNullExpressionValue(upperName, "(this as java.lang.String).toUpperCase()");
         // Linear search over all constants in declaration order; it either stops at the first
         // exact match or yields null once every constant has been checked.
         RewardResource[] resources = RewardResource.values();
         int index = 0;

         while(true) {
            RewardResource element;
            if (index < resources.length) {
               element = resources[index];
               // Only the input is upper-cased before an exact comparison, so "coins" and "Coins"
               // both give COINS, while "COIN" matches nothing.
               if(!Intrinsics.areEqual(element.name(), upperName)) {
                  index++;
                  continue;
               }
            } else {
               // Reached when every constant was checked without a match.
               element = null;
            }

            RewardResource found = element;
            if(found == null){
               found = RewardResource.UNKNOWN;
            }
            return found;
         }
      }
   }
}
