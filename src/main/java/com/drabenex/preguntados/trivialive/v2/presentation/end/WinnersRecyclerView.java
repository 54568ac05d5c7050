/*
 * A vertically scrolling list of winners. Every constructor ends in the three-argument one, which
 * installs a vertical LinearLayoutManager. setWinners swaps in a new WinnerAdapter for the given
 * items, and addItemDecorator attaches spacing or drawing decorations.
 */
package com.drabenex.preguntados.trivialive.v2.presentation.end;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.drabenex.preguntados.trivialive.v3.presentation.end.WinnerAdapter;
import com.drabenex.preguntados.trivialive.v3.presentation.end.WinnerItem;
import com.drabenex.preguntados.trivialive.v3.presentation.end.WinnerItemDecoration;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;


import java.util.List;

public final class WinnersRecyclerView extends RecyclerView {

   public WinnersRecyclerView(Context context) {
      // Mask 6 sets bits 2 and 4, so attrs falls back to null and defStyle to 0.
      this(context, null, 0, 6, null);
   }

   public WinnersRecyclerView(Context context, AttributeSet attrs) {
      // Mask 4 keeps the given attrs and defaults only defStyle to 0.
      this(context, attrs, 0, 4, null);
   }

   // Bits 2 and 4 of the mask select the default attribute set and style
   public WinnersRecyclerView(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
      this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
   }

   public WinnersRecyclerView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      // Orientation 1 is vertical, and false keeps items in their normal order.
      this.setLayoutManager(new LinearLayoutManager(context, 1, false));
   }

   public final void setWinners(List<WinnerItem> winners) {
      // Each call installs a fresh adapter, so the shown list is replaced with the given items
      // rather than merged with the old ones.
      this.setAdapter(new WinnerAdapter(winners));
   }

   public final void addItemDecorator(WinnerItemDecoration itemDecorator) {
      this.addItemDecoration(itemDecorator);
   }
}
