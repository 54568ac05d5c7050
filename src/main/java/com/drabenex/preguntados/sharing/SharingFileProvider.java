/*
 * Empty FileProvider subclass; all of its behaviour is inherited, and it provides a separate class
 * name for a provider entry.
 */
package com.drabenex.preguntados.sharing;

import androidx.core.content.FileProvider;

public final class SharingFileProvider extends FileProvider{
}
