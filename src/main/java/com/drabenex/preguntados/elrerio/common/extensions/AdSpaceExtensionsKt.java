package com.drabenex.preguntados.elrerio.common.extensions;

import com.drabenex.ads.core.space.domain.AdSpace;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AdSpaceExtensionsKt {
   // Runs the block only on an available space; returns that space, or null when it is not available.
   public static final AdSpace applyIfAvailable(AdSpace adSpace, Function1<? super AdSpace, Unit> block) {
      Intrinsics.checkParameterIsNotNull(adSpace, "$this$applyIfAvailable");
      Intrinsics.checkParameterIsNotNull(block, "block");
      if (com.drabenex.ads.utils.AdSpaceExtensionsKt.isAvailable(adSpace)) {
         block.invoke(adSpace);
      } else {
         // Nulling the receiver makes the single return yield null, so callers can tell the block
         // never ran.
         adSpace = null;
      }

      return adSpace;
   }
}
