/*
 * Subclasses the AndroidX FileProvider, giving sharing its own provider class to register.
 */
package com.drabenex.preguntados.sharing

import androidx.core.content.FileProvider

class SharingFileProvider : FileProvider()
