/*
 * Supplies the fixed set of login and registration conversion user-info keys as an array, in the
 * listed order. Each call builds a new array, so a caller that changes it does not affect later
 * calls.
 */
package com.drabenex.preguntados.analytics.amplitude

import com.drabenex.useranalytics.UserInfoKey

object LoginConversionKeys {

    fun get(): Array<UserInfoKey> = listOf(
        PreguntadosUserInfoKey.CONVERSION_SHOW_LANDING,
        PreguntadosUserInfoKey.CONVERSION_CLICK_BUTTON,
        PreguntadosUserInfoKey.CONVERSION_REGISTER_OK,
        PreguntadosUserInfoKey.CONVERSION_REGISTER_FAIL,
        PreguntadosUserInfoKey.CONVERSION_LOGOUT,
        PreguntadosUserInfoKey.NAVIGATION_CHANGE_PASSWORD,
        PreguntadosUserInfoKey.NAVIGATION_VIEW_PRIVACY,
        PreguntadosUserInfoKey.LOGIN_ENTER_EMAIL,
        PreguntadosUserInfoKey.TEC_LOGIN_REQUEST,
        PreguntadosUserInfoKey.TEC_LOGIN_RESPONSE,
        PreguntadosUserInfoKey.TEC_SOCIAL_LOGIN,
        PreguntadosUserInfoKey.TEC_RELOGIN_REQUEST,
        PreguntadosUserInfoKey.TEC_RELOGIN_RESPONSE
    ).toTypedArray()

}
