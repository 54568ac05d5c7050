/*
 * Opens the terms-of-service document for the user. It fetches the document's address through
 * FindTermsOfService, wraps it in a Google Docs viewer address and launches WebViewActivity,
 * titled with the rules-of-game string.
 */
package com.drabenex.preguntados.trivialive.v3.toc.presentation

import android.content.Context
import android.net.Uri
import com.drabenex.preguntados.trivialive.R
import com.drabenex.preguntados.trivialive.v3.toc.core.action.FindTermsOfService
import com.drabenex.preguntados.trivialive.v3.toc.core.domian.TermsOfService
import com.drabenex.preguntados.rxextensions.onDefaultSchedulers
import com.drabenex.preguntados.widgets.WebViewActivity
import com.drabenex.preguntados.widgets.loading.createLoadingAlert
import io.reactivex.rxkotlin.subscribeBy

class ShowTermsOfService(
    private val findTermsOfService: FindTermsOfService
) {

    /**
     * Shows a loading dialog while fetching, then opens the document in a web view. On failure
     * the dialog is just dismissed.
     */
    operator fun invoke(context: Context) {
        // Created on each call, shown on subscribe and dismissed in doFinally, so it closes on
        // success and on error alike.
        val loadingDialog = createLoadingAlert(context)
        findTermsOfService()
            .onDefaultSchedulers()
            .doOnSubscribe {
                loadingDialog.show()
            }
            .doFinally {
                loadingDialog.dismiss()
            }
            .subscribeBy(
                onSuccess = {
                    val url = buildDocsViewerUrl(it)
                    val title = context.getString(R.string.trl_rules_of_game)
                    val intent = WebViewActivity.createIntent(context, title, url)
                    context.startActivity(intent)
                },
                onError = {}
            )
    }

    private fun buildDocsViewerUrl(termsOfService: TermsOfService): String {
        // Uri.encode percent-encodes the document address, so any & or ? in it stays inside the
        // url parameter instead of splitting the viewer's query.
        return "https://docs.google.com/gview?embedded=true&url=${Uri.encode(termsOfService.url)}"
    }
}
