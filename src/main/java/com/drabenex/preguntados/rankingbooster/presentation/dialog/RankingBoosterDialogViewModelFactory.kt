package com.drabenex.preguntados.rankingbooster.presentation.dialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drabenex.preguntados.rankingbooster.RankingBoosterDI

/**
 * Builds the booster dialog's view model with the booster info action of RankingBoosterDI.
 */
class RankingBoosterDialogViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        RankingBoosterDialogViewModel(RankingBoosterDI.provideFindBoosterInfoAction()) as T
}
