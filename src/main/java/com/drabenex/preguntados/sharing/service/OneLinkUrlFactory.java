/*
 * Builds the share link by appending the placement, as is, as the last query value af_sub2.
 */
package com.drabenex.preguntados.sharing.service;

public final class OneLinkUrlFactory {
   public final String createUrl(String placement) {
      return "https://share.example/ONELINK_ID_PLACEHOLDER?pid=social_share&af_dp=preguntados%3A%2F%2F&af_web_dp=http%3A%2F%2Fwww.game.example&af_sub1=android&af_sub2=" + placement;
   }
}
