/*
 * Carries the source string that ShareServiceAdapter passes along as the share placement.
 */
package com.drabenex.preguntados.sharing.service;

public final class ShareContent {
   private final String source;

   public final String getSource() {
      return this.source;
   }

   public ShareContent(String source) {
      this.source = source;
   }
}
