/*
 * Starts Flutter's loader; FlutterInjector is asked for the loader once, on first access, and
 * every later access shares that instance.
 */
package com.drabenex.preguntados.initializer

import android.content.Context
import io.flutter.FlutterInjector
import io.flutter.embedding.engine.loader.FlutterLoader

val flutterLoader: FlutterLoader
        by lazy {
            FlutterInjector.instance().flutterLoader()
        }

fun initializeFlutterEngine(context: Context) {
    flutterLoader.startInitialization(context)
}
