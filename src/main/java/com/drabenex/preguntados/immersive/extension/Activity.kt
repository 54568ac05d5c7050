/*
 * True only when the activity class's package name starts with com.drabenex.
 */
package com.drabenex.preguntados.immersive.extension

import android.app.Activity

internal fun Activity.startsWithDrabenexPackage(): Boolean = javaClass.`package`?.name?.startsWith("com.drabenex") == true
