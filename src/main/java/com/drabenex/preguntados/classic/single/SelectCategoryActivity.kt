/*
 * Hosts the crown-choice step of a single-player game. The game, coin count, extra shots and free
 * power-up flag arrive as intent extras built by create, and a QuestionChooseCrownFragment is
 * shown for that game. When the fragment reports a category, the activity looks for a question of
 * that category in the crown spin. If one exists, it starts the crown question screen with the
 * same extras; otherwise it clears the saved game state. In every path the activity finishes after
 * the choice.
 */
package com.drabenex.preguntados.classic.single

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.drabenex.preguntados.R
import com.drabenex.preguntados.category.mapper.CategoryMapper
import com.drabenex.preguntados.category.mapper.CategoryMapperFactory
import com.drabenex.preguntados.classic.single.infrastructure.SingleQuestionActivityFactory
import com.drabenex.preguntados.datasource.dto.GameDTO
import com.drabenex.preguntados.datasource.dto.QuestionDTO
import com.drabenex.preguntados.datasource.dto.SpinDTO
import com.drabenex.preguntados.datasource.dto.SpinQuestionDTO
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory
import com.drabenex.preguntados.datasource.dto.enums.SpinType
import com.drabenex.preguntados.factory.GamePersistenceManagerFactory
import com.drabenex.preguntados.ui.game.persistence.GamePersistenceManager
import com.drabenex.preguntados.ui.game.question.crown.QuestionChooseCrownFragment
import java.io.Serializable

class SelectCategoryActivity : AppCompatActivity(), QuestionChooseCrownFragment.Callbacks {

    /**
     * These lateinit fields are set in onCreate by readIntentExtras and initDependencies before
     * any callback can use them.
     */
    private lateinit var gamePersistenceManager: GamePersistenceManager
    private lateinit var gameDto: GameDTO
    private lateinit var categoryMapper: CategoryMapper
    private lateinit var selectedCategory: QuestionCategory
    private var coins: Long = 0L
    private var extraShots: Int = 0
    private var hasFreePowerUp: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_category)
        // Must run before the fragment is built, because the fragment needs gameDto. If the intent
        // has no extras, gameDto stays unset and reading it throws.
        readIntentExtras()
        initDependencies()
        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores the one already present.
        if (savedInstanceState == null) {
            val fragment = QuestionChooseCrownFragment.getNewFragment(gameDto)
            val ft = supportFragmentManager.beginTransaction()
            ft.replace(R.id.fragmentContainer, fragment, "fragment")
            ft.commitAllowingStateLoss()
        }
    }

    private fun initDependencies() {
        gamePersistenceManager = GamePersistenceManagerFactory.provide()
        categoryMapper = CategoryMapperFactory.provide()
    }

    /**
     * The category is stored first, because openCrownQuestion checks that selectedCategory has
     * been set.
     */
    override fun onCrownSelected(game: GameDTO, category: QuestionCategory) {
        selectedCategory = category
        val crownQuestion = this@SelectCategoryActivity.findQuestionByCategory(game, category)
        if (crownQuestion != null) {
            this@SelectCategoryActivity.openCrownQuestion()
        } else {
            this@SelectCategoryActivity.clearGameAndFinish()
        }
    }

    /**
     * Searches the gameDto field, not the game passed to the callback, and returns the first spin
     * of the given type or null.
     */
    fun findSpinByType(type: SpinType): SpinDTO? = gameDto.spinsData.spins.find { type == it.type }

    /**
     * Returns null when spinsData, the spin list, a CROWN spin or its question list is missing, or
     * when no question matches the category. Only the first CROWN spin is searched.
     */
    fun findQuestionByCategory(dto: GameDTO, category: QuestionCategory): QuestionDTO? = dto.spinsData?.let { spinsData ->
        val spin = spinsData.spins?.find { SpinType.CROWN == it.type }
        spin?.let {
            it.questions?.asSequence()
                ?.map { q -> extractQuestion(q) }
                ?.find { category == it.category }
        }
    }

    fun clearGameAndFinish() {
        // Clears both the stored question time and the persisted game state before closing.
        gamePersistenceManager.clearQuestionTime()
        gamePersistenceManager.clear()
        finish()
    }

    fun openCrownQuestion() {
        // Both the chosen category and a CROWN spin are required; if either is missing, the saved
        // game is cleared instead.
        if (this::selectedCategory.isInitialized && findSpinByType(SpinType.CROWN) != null) {
            val intent = SingleQuestionActivityFactory.createForCrown(this, gameDto, selectedCategory, coins, extraShots, hasFreePowerUp)
            startActivity(intent)
        } else {
            clearGameAndFinish()
        }
        // Closing after startActivity removes this screen from the back stack, so Back does not
        // return to the crown choice.
        finish()
    }

    fun readIntentExtras() {
        intent.extras?.let {
            // The cast throws when the game extra is missing or of another type. Missing number
            // and flag extras default to 0 and false.
            gameDto = it.getSerializable(EXTRA_GAME) as GameDTO
            coins = it.getLong(EXTRA_COINS)
            extraShots = it.getInt(EXTRA_SHOTS)
            hasFreePowerUp = it.getBoolean(EXTRA_FREE_POWER_UP)
        }
    }

    companion object {

        fun create(context: Context, gameDto: GameDTO, coins: Long, extraShots: Int, hasFreePowerUp: Boolean): Intent {
            val intent = Intent(context, SelectCategoryActivity::class.java)
            // The cast selects the Serializable putExtra overload, which matches the
            // getSerializable call in readIntentExtras.
            intent.putExtra(EXTRA_GAME, gameDto as Serializable)
            intent.putExtra(EXTRA_COINS, coins)
            intent.putExtra(EXTRA_FREE_POWER_UP, hasFreePowerUp)
            intent.putExtra(EXTRA_SHOTS, extraShots)
            return intent
        }

        private fun extractQuestion(dto: SpinQuestionDTO): QuestionDTO = dto.question
    }

}

/**
 * create and readIntentExtras share these keys, so a key changed on one side must be changed on
 * the other.
 */
private const val EXTRA_GAME = "gameDto"
private const val EXTRA_COINS = "coins"
private const val EXTRA_SHOTS = "extraShots"
private const val EXTRA_FREE_POWER_UP = "hasFreePowerUp"
