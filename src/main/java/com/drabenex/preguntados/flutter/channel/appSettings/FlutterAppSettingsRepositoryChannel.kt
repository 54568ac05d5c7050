/*
 * Hands the app configuration to the Flutter side. A "getAppSettings" call loads the config from
 * the disk repository on an IO thread, then flattens it on the main thread into a map of strings,
 * numbers, lists and nested maps that the channel codec can carry. Exactly one of replyAppSettings
 * or replyError answers the result, and the economy section comes from EconomyV3Parser only when
 * present.
 */
package com.drabenex.preguntados.flutter.channel.appSettings

import android.util.Log
import com.drabenex.preguntados.config.domain.PreguntadosAppConfig
import com.drabenex.preguntados.config.infrastructure.DiskAppConfigRepositoryProvider
import com.drabenex.preguntados.flutter.channel.appSettings.parser.EconomyV3Parser
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Locale

class FlutterAppSettingsRepositoryChannel {

    companion object {

        private const val CHANNEL_NAME =
            "com.drabenex.preguntados.flutter_module.app_settings.repository"

        /**
         * Logs each incoming method name; any method other than "getAppSettings" is answered with
         * notImplemented.
         */
        fun handleCall(
            channel: FlutterAppSettingsRepositoryChannel,
            call: MethodCall,
            result: MethodChannel.Result
        ) {
            Log.d("Flutter App Settings Repository channel:", call.method)
            when (call.method) {
                "getAppSettings" -> channel.fetchAppSettings(result)
                else -> result.notImplemented()
            }
        }

        private fun replyAppSettings(
            result: MethodChannel.Result,
            config: PreguntadosAppConfig
        ) {
            // Arrays
            val powerUpsList = mutableListOf<Map<String, String>>()
            // Each power-up becomes a name and cost pair, both strings; the name is uppercased
            // with Locale.ROOT so the device locale cannot change its letters, and the price is
            // sent as its toString text.
            val powerUps = config.powerUps()
            for (powerUp in powerUps) {
                powerUpsList.add(
                    mapOf(
                        "name" to powerUp.name().name.uppercase(Locale.ROOT),
                        "cost" to powerUp.price().toString()
                    )
                )
            }

            val appSettingsMap: MutableMap<String, Any> = mutableMapOf("power_ups" to powerUpsList)

            //// Strings
            appSettingsMap["questions_time"] = config.configDTO.questionTime.toString()
            appSettingsMap["extra_time"] = config.configDTO.questionExtraTime.toString()
            appSettingsMap["extra_time_popup_time"] =
                config.configDTO.questionPopUpExtraTime.toString()

            /// Booleans
            appSettingsMap["is_pro"] = "pro".equals("pro", ignoreCase = true)

            // Divides the join date's time value by 1000 to give seconds; with integer values the
            // remainder is dropped, so 1500999 becomes 1500.
            appSettingsMap["join_date_in_seconds"] = config.configDTO.joinDate.time / 1000
            appSettingsMap["available_languages"] = config.configDTO.availableLanguages
            appSettingsMap["is_onboarding"] = config.onboarding != null
            // An absent tag is sent as an empty string, so the "tag" key is always present.
            appSettingsMap["tag"] = if (!config.tag.isEmpty) config.tag.get() else ""
            val newClassic = config.configDTO.newClassic
            // The gap is sent only when newClassic exists and the gap is above zero; otherwise the
            // key is left out entirely.
            if (newClassic != null && newClassic.next_match_time_gap > 0) {
                appSettingsMap["next_match_time_gap"] = newClassic.next_match_time_gap.toString()
            }
            appSettingsMap["time_cap_in_minutes"] =
                config.configDTO.diacConfig.brazeEventCapInMinutes
            val questionFactoryMap: MutableMap<String, Any> = mutableMapOf()
            val enabledCountriesPerLanguage =
                config.configDTO.questionFactory.enabledCountriesPerLanguage
            questionFactoryMap["enabled_countries_per_language"] = enabledCountriesPerLanguage
            appSettingsMap["question_factory"] = questionFactoryMap

            val economyV3DTO = config.configDTO.economyV3DTO
            // Without economy data the "economy" key is left out rather than sent as null.
            if (economyV3DTO != null) {
                appSettingsMap["economy"] = with(EconomyV3Parser) { economyV3DTO.parse() }
            }
            result.success(appSettingsMap)
        }

        /**
         * Prints the stack trace and replies with error code "6000"; the details field carries the
         * throwable's message, or "unknown" when it has none.
         */
        fun replyError(result: MethodChannel.Result, it: Throwable) {
            it.printStackTrace()
            result.error("6000", "failed to obtain app settings", it.message ?: "unknown")
        }
    }

    fun setupMethods(flutterEngine: FlutterEngine) {
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, CHANNEL_NAME)
            .setMethodCallHandler { call, result -> handleCall(this, call, result) }
    }

    /**
     * The load runs on the IO scheduler and its outcome is observed on the main thread, so the
     * Flutter result is answered from the platform thread.
     */
    private fun fetchAppSettings(result: MethodChannel.Result) {
        DiskAppConfigRepositoryProvider
            .provide()
            .build()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy({
                replyError(result, it)
            }, {
                replyAppSettings(result, it)
            })
    }
}
