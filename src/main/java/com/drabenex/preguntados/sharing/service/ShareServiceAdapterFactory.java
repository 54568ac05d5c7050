/*
 * Assembles a ShareServiceAdapter over a new AppsflyerLinkShareService. Each create call builds a
 * fresh object graph, with ShareService bound to the given context.
 */
package com.drabenex.preguntados.sharing.service;

import android.content.Context;

public final class ShareServiceAdapterFactory {
   public static final ShareServiceAdapterFactory INSTANCE = new ShareServiceAdapterFactory();

   private ShareServiceAdapterFactory() {
   }

   public static final ShareServiceAdapter create(Context context) {
      AppsflyerLinkShareService service = new AppsflyerLinkShareService(new SharingImageSaver(), new ShareService(context), new OneLinkUrlFactory());
      return new ShareServiceAdapter(service);
   }
}
