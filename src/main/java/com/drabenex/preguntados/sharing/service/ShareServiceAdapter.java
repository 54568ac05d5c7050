/*
 * Bridges a ShareView to AppsflyerLinkShareService. It takes the view's board snapshot, share text
 * and context, and passes the ShareContent source as the placement, which ends up as af_sub2 in
 * the shared link.
 */
package com.drabenex.preguntados.sharing.service;

import android.content.Context;
import android.graphics.Bitmap;

import com.drabenex.preguntados.sharing.ShareView;

public final class ShareServiceAdapter {
   private final AppsflyerLinkShareService shareService;

   public final void share(ShareView shareView, ShareContent shareContent) {
      Bitmap bitmap = shareView.generateBoardSnapshot();
      AppsflyerLinkShareService service = this.shareService;
      String shareText = shareView.getShareText();
      String source = shareContent.getSource();
      Context context = shareView.getContext();
      service.share(shareText, bitmap, source, context);
   }

   public ShareServiceAdapter(AppsflyerLinkShareService shareService) {
      this.shareService = shareService;
   }
}
