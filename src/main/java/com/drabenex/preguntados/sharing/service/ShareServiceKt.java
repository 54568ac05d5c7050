/*
 * Matches the suffix ShareService appends to build the FileProvider authority.
 */
package com.drabenex.preguntados.sharing.service;

public final class ShareServiceKt {
   public static final String FILE_PROVIDER_EXTENSION = ".fileprovider";
}
