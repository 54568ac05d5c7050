// Stand-in for the Flutter embedding's FlutterFragmentActivity (io.flutter, not served by the registry): a
// plain FragmentActivity that makes one engine on create (which registers the app's plug-ins), hands the
// engine's ActivityAware plug-ins this activity and calls configureFlutterEngine, so the app's channels
// get installed; the engine is destroyed with the activity. The host engine is not rebuilt: it runs no
// Dart and draws nothing.
package io.flutter.embedding.android;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import io.flutter.embedding.engine.FlutterEngine;

import java.util.ArrayList;
import java.util.List;

public class FlutterFragmentActivity extends FragmentActivity {

    public static final String EXTRA_INITIAL_ROUTE = "route";
    public static final String EXTRA_DART_ENTRYPOINT_ARGS = "dart_entrypoint_args";

    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new FlutterEngine(this);
        flutterEngine.getPlugins().attachToActivity(this);
        configureFlutterEngine(flutterEngine);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        flutterEngine.destroy();
    }

    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    public static class NewEngineIntentBuilder {
        private final Class<? extends FlutterFragmentActivity> activityClass;
        private String initialRoute = "/";
        private List<String> dartEntrypointArgs;

        public NewEngineIntentBuilder(Class<? extends FlutterFragmentActivity> activityClass) {
            this.activityClass = activityClass;
        }

        public NewEngineIntentBuilder initialRoute(String initialRoute) {
            this.initialRoute = initialRoute;
            return this;
        }

        public NewEngineIntentBuilder dartEntrypointArgs(List<String> dartEntrypointArgs) {
            this.dartEntrypointArgs = dartEntrypointArgs;
            return this;
        }

        public Intent build(Context context) {
            Intent intent = new Intent(context, activityClass).putExtra(EXTRA_INITIAL_ROUTE, initialRoute);
            if (dartEntrypointArgs != null) {
                intent.putExtra(EXTRA_DART_ENTRYPOINT_ARGS, new ArrayList<>(dartEntrypointArgs));
            }
            return intent;
        }
    }
}
