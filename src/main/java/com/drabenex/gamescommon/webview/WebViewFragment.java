package com.drabenex.gamescommon.webview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabenex.gamescommon.R;
import com.drabenex.tools.navigation.NavigationFragment;

/**
 * Simple Fragment with a WebView configured for this application.
 */
public class WebViewFragment extends NavigationFragment<WebViewFragment.Callbacks> {

    private String mTitle;
    private String mUrl;
    private String postData;

    protected WebView mWebView;
    protected ViewSwitcher mSwitcher;
    protected TextView mToolbarTitle;

    /**
     * Return a general usage fragment, with given title and URL.
     *
     * @param url       the url the fragment should display.
     * @param title     the title it should display.
     *
     * @return an initialized fragment with the given url and title.
     */
    public static WebViewFragment newFragment(String url, String title) {
        return newFragment(url, title, null);
    }

    /**
     * Return a general usage fragment, with given title and URL.
     *
     * @param url       the url the fragment should display.
     * @param postData  the data to post when loading the url, or null to load it normally.
     * @param title     the title it should display.
     *
     * @return an initialized fragment with the given url and title.
     */
    public static WebViewFragment newFragment(String url, String title, String postData) {
        // These keys must match those read in onCreate. A null postData makes loadPage do a plain
        // load instead of a POST.
        Bundle args = new Bundle();
        args.putString("mTitle", title);
        args.putString("mUrl", url);
        args.putString("postData", postData);

        WebViewFragment result = new WebViewFragment();
        result.setArguments(args);
        return result;
    }

    @Override
    public Callbacks getDummyCallbacks() {
        // These no-op callbacks stand in when no host callbacks are set. With them, load errors
        // are ignored and file choosers go unanswered.
        return new Callbacks() {
            @Override public void onErrorLoadingWebView(WebResourceError error) {}
            @Override public void onShowFileChooser(ValueCallback<Uri[]> callback) {}
        };
    }

    /**
     * Configures the WebView and switcher, loads the page and shows the title
     * on the toolbar.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void afterViews() {
        // Child 0 stays visible until the first onPageFinished switches to child 1. Nothing
        // switches it back on later navigations.
        mSwitcher.setDisplayedChild(0);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mSwitcher.setDisplayedChild(1);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // The string must equal mUrl exactly. Errors on subresources and on later
                // navigations are not reported.
                if (request.getUrl().toString().equals(mUrl)) {
                    mCallbacks.onErrorLoadingWebView(error);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Any URI whose scheme contains "preguntados" is handed to the system as a
                // new-task intent and is never loaded in this WebView.
                if (request.getUrl().getScheme().contains("preguntados")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, request.getUrl());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    return true;
                }
                // All other URLs take the default handling and load inside the WebView.
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true claims the request, so the host must later call onReceiveValue
                // exactly once. The dummy callbacks never do.
                mCallbacks.onShowFileChooser(filePathCallback);
                return true;
            }
        });

        loadPage();

        mToolbarTitle.setText(mTitle);
    }

    /**
     * Life-cycle callback method, it loads parameters from the arguments.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mTitle = getArguments().getString("mTitle");
            mUrl = getArguments().getString("mUrl");
            postData = getArguments().getString("postData");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_common_webview, container, false);
    }

    @Override
    public void onPause() {
        // The WebView is paused before the fragment's own pause and resumed after its resume.
        pauseWebView();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeWebView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mWebView = view.findViewById(R.id.webview);
        mSwitcher = view.findViewById(R.id.switcher);
        mToolbarTitle = view.findViewById(R.id.toolbar_title);

        // afterViews needs all three views found first. It runs on each view creation, so a
        // recreated view reloads the page.
        afterViews();
    }

    /**
     * Load the url indicated in the arguments.
     */
    public final void loadPage() {
        if (postData != null) {
            // String.getBytes() encodes the body with the platform default charset.
            mWebView.postUrl(mUrl, postData.getBytes());
        } else {
            mWebView.loadUrl(mUrl);
        }
    }

    /**
     * Pause the WebView so it can stop the current activity.
     */
    public final void pauseWebView() {
        mWebView.onPause();
    }

    /**
     * Reactivate the WebView activity.
     */
    public final void resumeWebView() {
        mWebView.onResume();
    }

    public interface Callbacks {

        void onErrorLoadingWebView(WebResourceError error);
        void onShowFileChooser(ValueCallback<Uri[]> filePathCallback);
    }
}
