/*
 * Lists the tournament category rewards passed in the launching intent and closes on the close
 * button. newIntent builds that intent: the extra key is private, and onCreate reads the
 * categories back from that key as a CategoriesWrapper.
 */
package com.drabenex.preguntados.classic.tournament.presentation.info

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.drabenex.preguntados.classic.tournament.R
import com.drabenex.preguntados.classic.tournament.presentation.category.CategoryRewardsView

/**
 * Shows the rewards of each tournament category, from the categories passed in the intent.
 */
class InfoActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.classic_tournament_activity_info)
        // With no such extra the cast gives null, and the rewards view keeps what the layout
        // defines.
        val wrapper = intent.getSerializableExtra(CATEGORIES_EXTRA) as CategoriesWrapper?
        wrapper?.let { findViewById<CategoryRewardsView>(R.id.infoCategoryRewards)!!.showRewards(it.categories) }
        findViewById<View>(R.id.closeButton)!!.setOnClickListener { finish() }
    }

    companion object {
        private const val CATEGORIES_EXTRA = "categories_extra"

        fun newIntent(context: Context, categories: CategoriesWrapper): Intent =
            Intent(context, InfoActivity::class.java).putExtra(CATEGORIES_EXTRA, categories)
    }
}
