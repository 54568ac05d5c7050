/*
 * Models where a question's animation comes from: a file path, a URL or nothing. Callers ask
 * isValid before using one.
 */
package com.drabenex.preguntados.ui.game.question.view.animation

sealed class QuestionAnimation {

    abstract fun isValid(): Boolean

    companion object {
        const val WhiteSpace = " "

        fun createWithPath(path: String): PathAnimation = PathAnimation(path)

        fun createWithUrl(url: String): UrlAnimation = UrlAnimation(url)

        fun empty(): EmptyAnimation = EmptyAnimation
    }

    class PathAnimation(val path: String) : QuestionAnimation() {

        /**
         * Blank paths fail, and so does any path that contains a space. For example, "a b.json" is
         * invalid and "a.json" passes.
         */
        override fun isValid(): Boolean = path.isNotBlank() && !path.contains(WhiteSpace)
    }

    class UrlAnimation(val url: String) : QuestionAnimation() {

        override fun isValid(): Boolean = url.isNotBlank() && !url.contains(WhiteSpace)
    }

    object EmptyAnimation : QuestionAnimation() {

        override fun isValid(): Boolean = false
    }
}
