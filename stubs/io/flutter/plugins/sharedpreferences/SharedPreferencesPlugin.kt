// Stand-in for the Flutter shared_preferences plug-in class (io.flutter.plugins.sharedpreferences,
// not served): the host engine attaches it and hands it the application context; its values live in
// a Preferences DataStore of that context.
package io.flutter.plugins.sharedpreferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import io.flutter.embedding.engine.plugins.FlutterPlugin

val Context.sharedPreferencesDataStore: DataStore<Preferences> by preferencesDataStore("shared_preferences")

class SharedPreferencesPlugin : FlutterPlugin {
    lateinit var context: Context

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        context = binding.applicationContext
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {}
}
