/*
 * Hosts the question factory screens: it inflates a layout with a toolbar and a navigation host,
 * installs the question factory navigation graph, and makes the toolbar's home button act as back.
 * The launching intent and any intent delivered later both go through the same check of a
 * "redirection" int extra. A Retrofit service and an Rx disposable container are created in
 * onCreate, and the container is cleared in onDestroy.
 */
package com.drabenex.preguntados.questionsfactory.presentation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.deeplinking.DeepLinkParser;
import com.drabenex.preguntados.questionsfactory.config.infrastructure.service.QuestionsFactoryRetrofitService;
import com.drabenex.preguntados.questionsfactory.infrastructure.factory.QuestionsFactoryRetrofitServiceCreator;
import com.drabenex.preguntados.ui.widget.PreguntadosToolbar;
import com.drabenex.preguntados.ui.widget.PreguntadosToolbarUtils;

import io.reactivex.disposables.CompositeDisposable;

public class QuestionsFactoryActivity extends AppCompatActivity {

    QuestionsFactoryRetrofitService questionsFactoryRetrofitService;
    private CompositeDisposable compositeDisposable;

    /**
     * Builds an explicit intent with no extras, so the redirection check finds nothing to act on
     * when the activity is started this way.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, QuestionsFactoryActivity.class);
    }

    /**
     * Reads the int only when the intent carries extras and the "redirection" key is present, so a
     * missing extra is never read as getInt's default of 0.
     */
    private void handleRedirection(Intent intent) {
        Bundle extras = intent.getExtras();

        if(extras != null) {

            if(extras.containsKey("redirection")) {
                int redirection = extras.getInt("redirection");


                if (redirection == DeepLinkParser.TRANSLATE_QUESTION_EXTRA.intValue()) {
                    // Redirection to the translate-question screen is not handled.
                }
            }

        }
    }

    /**
     * setSupportActionBar must run before getSupportActionBar so that the action bar returned
     * wraps this toolbar; the null check covers the case where no action bar is available.
     */
    private void setupToolbar(PreguntadosToolbar toolbar) {
        setSupportActionBar(toolbar);
        ActionBar support = getSupportActionBar();
        if (support != null) {
            support.setDisplayHomeAsUpEnabled(true);
            support.setHomeButtonEnabled(true);
        }
    }

    /**
     * Sets up the toolbar first and then hands it to the shared toolbar utility with the "factory"
     * string resource.
     */
    protected void setupToolbarWithUpNavigation(PreguntadosToolbar toolbar) {
        setupToolbar(toolbar);
        PreguntadosToolbarUtils.applyUpNavigation(toolbar, getString(R.string.factory));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setContentView has to come first, because the toolbar lookup and findNavController both
        // search the inflated layout.
        setContentView(R.layout.activity_question_factory);
        PreguntadosToolbar toolbar = findViewById(R.id.question_factory_toolbar);
        setupToolbarWithUpNavigation(toolbar);

        NavController navController = Navigation.findNavController(this, R.id.nav_host_question_factory);
        //question_factory_navigation.xml
        int graph = R.navigation.question_factory_navigation;

        navController.setGraph(graph);
        // Cleared in onDestroy; clear disposes the subscriptions it holds but leaves the container
        // usable.
        compositeDisposable = new CompositeDisposable();
        questionsFactoryRetrofitService = QuestionsFactoryRetrofitServiceCreator.create(this);
        // Handles the intent that launched this instance; intents delivered to an already running
        // instance reach the same check through onNewIntent.
        handleRedirection(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        compositeDisposable.clear();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleRedirection(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up button arrives as android.R.id.home; it is treated as a back press and
        // consumed by returning true, while other items go to the superclass.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
