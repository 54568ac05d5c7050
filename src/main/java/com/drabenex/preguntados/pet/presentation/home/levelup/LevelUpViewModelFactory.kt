/*
 * Builds a LevelUpViewModel from Factory-made status, level-up, error and analytics services for
 * the given context. modelClass is never checked, so the instance is cast unchecked to the
 * requested type.
 */
package com.drabenex.preguntados.pet.presentation.home.levelup

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.drabenex.preguntados.pet.infrastructure.Factory

class LevelUpViewModelFactory(private val context: Context) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return LevelUpViewModel(
            Factory.createGetStatus(context),
            Factory.createLevelUpAction(context),
            Factory.createErrorService(context),
            Factory.createAnalytics(context)
        ) as T
    }
}
