package com.drabenex.flashmatch.domain.language

/**
 * Builds a Language from the injected provider, calling it again on each invoke.
 */
class LanguageProvider(private val classicLanguageProvider: () -> String) {

    operator fun invoke(): Language {
        return Language(classicLanguageProvider.invoke())
    }
}
