/*
 * Hosts a WebViewFragment for a URL, an optional title and an optional POST body, all passed as
 * intent extras made by IntentBuilder. The activity is the fragment's Callbacks. It closes itself
 * when the main page fails to load, and it runs an image chooser for page uploads, answering the
 * stored WebView callback in onActivityResult. Back presses on the support help pages are reported
 * to the view model before normal back handling.
 */
package com.drabenex.gamescommon.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.gamescommon.R;
import com.drabenex.tools.navigation.BaseFragmentActivity;
import com.drabenex.utils.Logger;

public class WebViewActivity extends BaseFragmentActivity implements WebViewFragment.Callbacks {

    /**
     * Request code that ties the chooser result in onActivityResult to the launch in
     * onShowFileChooser.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 12377;

    @Nullable private String mTitle;
    private String mUrl;
    /**
     * Set by onShowFileChooser and cleared in onActivityResult; it holds the WebView's pending
     * upload callback between the two.
     */
    @Nullable private ValueCallback<Uri[]> filePathCallback;
    @Nullable private String postData;
    private WebViewViewModel viewModel;

    public static IntentBuilder builder(Context context, String url) {
        return new IntentBuilder(context, url);
    }

    @Override
    public void configureActionBar(ActionBar actionBar) {
        super.configureActionBar(actionBar);
        // With a title, the up arrow is shown and the action bar's own title text is hidden.
        if (mTitle != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public Fragment createMainFragment() {
        return WebViewFragment.newFragment(mUrl, mTitle, postData);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The pending callback is answered once, with the picked Uri or, on cancel or missing
        // data, with an empty array, so the page is not left waiting.
        if (requestCode == FILE_CHOOSER_RESULT_CODE && filePathCallback != null) {
            if (resultCode == RESULT_OK && data != null) {
                filePathCallback.onReceiveValue(new Uri[] { data.getData() });
            } else {
                filePathCallback.onReceiveValue(new Uri[] {});
            }
        }
        // Cleared after every result, including other request codes, so a stored callback is never
        // answered twice.
        filePathCallback = null;
    }

    @Override
    public void onBackPressed() {
        // Only URLs under the help-center prefix that getSupportUri produces are tracked. mUrl
        // must be non-null here.
        if (mUrl.startsWith("https://support.example/hc/")) {
            viewModel.trackSupportBackPressed();
        }
        super.onBackPressed();
    }

    /**
     * Initialize the activity, retrieving any parameters from intent
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so mUrl, mTitle and postData are already set when
        // the base class's setup runs.
        loadExtras();
        viewModel = new ViewModelProvider(this).get(WebViewViewModel.class);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onErrorLoadingWebView(WebResourceError webResourceError) {
        Logger.d("WebViewActivity", webResourceError.toString());
        Toast.makeText(this, getString(R.string.error_loading_page), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up button goes through onBackPressed so support tracking also runs for it.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onShowFileChooser(ValueCallback<Uri[]> filePathCallback) {
        Log.d("WebViewActivity", "onShowFileChooser");
        this.filePathCallback = filePathCallback;
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        // OPENABLE limits results to content that can be opened as a stream, and the image type
        // narrows the choice to pictures.
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("image/*");

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");

        startActivityForResult(chooserIntent, FILE_CHOOSER_RESULT_CODE);
    }

    public final void loadExtras() {
        // Keys must match IntentBuilder.buildIntent; an absent extra leaves the field null.
        mUrl = getIntent().getStringExtra("mUrl");
        mTitle = getIntent().getStringExtra("mTitle");
        postData = getIntent().getStringExtra("mPostData");
    }

    /**
     * Title and post data are optional and stay null unless set; buildIntent can be called after
     * any chain of setters.
     */
    public static class IntentBuilder {
        private final Context context;
        private final String url;
        private String mTitle;
        private String postData;

        public IntentBuilder(Context context, String url) {
            this.context = context;
            this.url = url;
        }

        public Intent buildIntent() {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("mUrl", url);
            intent.putExtra("mTitle", mTitle);
            intent.putExtra("mPostData", postData);
            return intent;
        }

        public IntentBuilder setPostData(String postData) {
            this.postData = postData;
            return this;
        }

        public IntentBuilder setTitle(String title) {
            this.mTitle = title;
            return this;
        }

    }
}
