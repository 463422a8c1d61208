/*
 * Overrides injection so the object is injected as an EditionActivity through the
 * EditionActivityInjector from the generated component. It keeps its own flag and adds a second
 * context listener beside the one in EditionDetailHiltActivity. Since injectIfNeeded is
 * overridden, both listeners run this version.
 */
package app.reader;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

abstract class EditionInjectedActivity extends EditionDetailActivity {
    private boolean injected = false;

    EditionInjectedActivity() {
        registerContextListener();
    }

    /**
     * Injects the activity; only the first call has an effect.
     */
    @Override
    protected void injectIfNeeded() {
        if (!injected) {
            injected = true;
            // The generated component must implement EditionActivityInjector, or this cast throws
            // ClassCastException.
            EditionActivityInjector injector = (EditionActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent();
            EditionActivity activity = (EditionActivity) UnsafeCasts.unsafeCast(this);
            injector.inject(activity);
        }
    }

    // Inject dependencies when context is available.
    private void registerContextListener() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        injectIfNeeded();
                    }
                });
    }
}
