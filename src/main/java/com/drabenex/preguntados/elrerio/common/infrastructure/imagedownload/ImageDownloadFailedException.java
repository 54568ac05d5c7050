/*
 * Signals a failed bitmap load; it carries no message or cause.
 */
package com.drabenex.preguntados.elrerio.common.infrastructure.imagedownload;

public final class ImageDownloadFailedException extends Exception {
}
