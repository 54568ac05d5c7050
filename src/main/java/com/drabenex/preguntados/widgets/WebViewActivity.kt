/*
 * Shows one web page under a toolbar, and is started through the intent that createIntent builds.
 * onCreate inflates the layout and sets up the toolbar. It then shows the switcher's first child
 * and enables JavaScript and DOM storage before loading the URL. The URL is loaded by POST when
 * post data was passed and by GET otherwise. The WebViewClient moves the switcher to its second
 * child when a page finishes loading and shows a toast when a load fails.
 */
package com.drabenex.preguntados.widgets

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import android.widget.Toast
import android.widget.ViewSwitcher
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

class WebViewActivity : AppCompatActivity() {

    /**
     * These values are lazy, so each extra is read on first use; this one is null when no post
     * data was passed.
     */
    private val postData by lazy {
        intent.getStringExtra("POST_DATA_EXTRA")
    }

    private val pageTitle by lazy {
        intent.getStringExtra("TITLE_EXTRA")
    }

    /**
     * The views are looked up lazily, so they must not be touched before setContentView runs in
     * onCreate.
     */
    private val toolbar by lazy {
        findViewById<Toolbar>(R.id.toolbar)!!
    }

    /**
     * The value is asserted non-null, so starting the activity without URL_EXTRA throws as soon as
     * loadPage runs.
     */
    private val url by lazy {
        intent.getStringExtra("URL_EXTRA")!!
    }

    private val webView by lazy {
        findViewById<WebView>(R.id.webview)!!
    }

    private val viewSwitcher by lazy {
        findViewById<ViewSwitcher>(R.id.switcher)!!
    }

    private val toolbarTitle by lazy {
        findViewById<TextView>(R.id.toolbar_title)!!
    }

    companion object {
        /**
         * The extra keys used here must match the ones the lazy fields read.
         */
        fun createIntent(context: Context,
                         title: String,
                         url: String,
                         postData: String? = null) =
                Intent(context, WebViewActivity::class.java).apply {
                    putExtra("TITLE_EXTRA", title)
                    putExtra("URL_EXTRA", url)
                    putExtra("POST_DATA_EXTRA", postData)
                }
    }

    /**
     * Non-null post data is sent as a POST body encoded as UTF-8 bytes; otherwise the page is
     * loaded with a plain GET.
     */
    private fun loadPage() {
        postData?.let {
            webView.postUrl(url, postData!!.toByteArray())
        } ?: webView.loadUrl(url)
    }

    fun configureActionBar() {
        setSupportActionBar(toolbar)
        // The toolbar was just made the support action bar, so this assertion holds; the layout's
        // own title view takes the place of the default title.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
    }

    /**
     * Back presses are swallowed, so back neither steps through web history nor closes the screen.
     */
    override fun onBackPressed() {
        // no-op
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.widgets_activity_webview)

        configureActionBar()

        // The screen starts on the first child, and onPageFinished switches it to the second.
        viewSwitcher.displayedChild = 0

        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true

        webView.webViewClient = object: WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                viewSwitcher.displayedChild = 1
            }

            // This callback runs for failures of any resource request, not only the main page, so
            // one page can raise several toasts.
            override fun onReceivedError(webView: WebView, webResourceRequest: WebResourceRequest, webResourceError: WebResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError)
                Toast.makeText(this@WebViewActivity, R.string.unknown_error, Toast.LENGTH_SHORT).show()
            }
        }

        // The load starts after the client is set, so the first page already reports its finish
        // and error events.
        loadPage()

        toolbarTitle.text = pageTitle
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            // The up arrow enabled in configureActionBar closes the activity.
            android.R.id.home -> {
                finish()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }
}
