/*
 * Launches the system share chooser for image or text content. A SEND intent is built and wrapped
 * in a chooser, which is started from the stored context. On API 22 and up, the chooser gets a
 * broadcast PendingIntent to ShareSelectionReceiver carrying the referral, plus per-app
 * replacement extras. Older versions get a plain chooser, which uses neither the referral nor the
 * extras.
 */
package com.drabenex.preguntados.sharing.service;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.FileProvider;

import com.drabenex.preguntados.sharing.ImageContent;
import com.drabenex.preguntados.sharing.R;
import com.drabenex.preguntados.sharing.ShareSelectionReceiver;
import com.drabenex.preguntados.sharing.SharingExtensionsKt;
import com.drabenex.preguntados.sharing.TextContent;

import java.io.File;

public final class ShareService {
   private final Context context;

   public final void shareImage(ImageContent content, Bundle targetsBundle) {
      Intent imageIntent = this.createImageIntent(content);
      Intent chooserIntent = this.createChooserIntent(this.context, imageIntent, content.getReferral(), targetsBundle);
      this.context.startActivity(chooserIntent);
   }

   public final void shareText(TextContent content) {
      Intent textIntent = this.createTextIntent(content);
      Intent chooserIntent = this.createChooserIntent(this.context, textIntent, content.getReferral(), (Bundle)null);
      this.context.startActivity(chooserIntent);
   }

   private final Intent createTextIntent(TextContent content) {
      Intent intent = new Intent();
      intent.setAction("android.intent.action.SEND");
      intent.setType("text/plain");
      intent.putExtra("android.intent.extra.TEXT", content.getText());
      return intent;
   }

   private final Intent createImageIntent(ImageContent content) {
      Intent intent = new Intent();
      intent.setAction("android.intent.action.SEND");
      intent.setType("image/*");
      // The file must lie under a path the app's FileProvider with authority
      // "<package>.fileprovider" exposes, or getUriForFile throws IllegalArgumentException.
      intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(this.context, this.context.getPackageName() + ".fileprovider", new File(content.getUrlImage())));
      intent.putExtra("android.intent.extra.TEXT", content.getText());
      // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read the
      // content URI.
      intent.addFlags(1);
      return intent;
   }

   private final Intent createChooserIntent(Context context, Intent intent, String referral, Bundle targetsBundle) {
      Intent chooserIntent;
      // API 22 added the createChooser overload that takes an IntentSender, which the referral
      // callback needs.
      if (Build.VERSION.SDK_INT >= 22) {
         chooserIntent = this.createReferralChooser(intent, referral);
         chooserIntent.putExtra("android.intent.extra.REPLACEMENT_EXTRAS", targetsBundle);
      } else {
         chooserIntent = Intent.createChooser(intent, context.getString(R.string.share));
      }

      // 268435456 is FLAG_ACTIVITY_NEW_TASK, which startActivity needs when the context is not an
      // Activity.
      chooserIntent.addFlags(268435456);
      return chooserIntent;
   }

   @SuppressLint("NewApi")
   private final Intent createReferralChooser(Intent sharingIntent, String referral) {
      Intent chooserIntent = Intent.createChooser(sharingIntent, this.context.getString(R.string.share), this.createReferralPendingIntent(referral).getIntentSender());
      return chooserIntent;
   }

   private final PendingIntent createReferralPendingIntent(String referral) {
      Intent intent = new Intent(this.context, ShareSelectionReceiver.class);
      SharingExtensionsKt.putReferral(intent, referral);
      // Request code 0 and FLAG_UPDATE_CURRENT (134217728) reuse one PendingIntent, so each share
      // overwrites the previous referral extra.
      PendingIntent pi = PendingIntent.getBroadcast(this.context, 0, intent, 134217728);
      return pi;
   }

   public ShareService(Context context) {
      this.context = context;
   }
}
