package com.drabenex.preguntados.survival.v2.ranking.presentation.info

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * The survival welcome screen on its own: it hosts InfoFragment, which tells by this class
 * (isInfoActivity) that it is not a tutorial step. Navigation.goToInfoFrom starts it.
 */
class InfoActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, InfoFragment())
                .commit()
        }
    }
}
