/*
 * Base for activities, passing an optional layout id to AppCompatActivity.
 */
package com.drabenex.preguntados.debug.notification

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity

abstract class DebugAccessActivity(@LayoutRes layoutId: Int = 0) : AppCompatActivity(layoutId)
