package app.magazine;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Adds Hilt context wrapping and one-time injection on top of ArticleFragment with no component
 * manager of its own: the component comes from the instance itself through
 * GeneratedComponentManagerHolder. The overridden inject hands this fragment, as
 * GeneratedArticleFragment, to the component cast to ArticleBaseListener, and both onAttach
 * overloads call it.
 */
abstract class HiltFragmentBaseLegacy extends ArticleFragment {
    private ContextWrapper contextWrapper;
    private boolean contextReady;
    private boolean injected = false;
    private void initializeComponentContext() {
        if (this.contextWrapper == null) {
            // Built once from the first base context; contextReady is fixed at the same moment.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    public Context getContext() {
        // Null before attach; after detach, null too unless the Hilt flag reports the context fix
        // disabled.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        } else {
            this.initializeComponentContext();
            return this.contextWrapper;
        }
    }
    @Override
    protected void inject() {
        // Guards against the second onAttach overload injecting again. The instance must implement
        // dagger.hilt.internal.GeneratedComponentManagerHolder, or the cast below throws ClassCastException.
        if (!this.injected) {
            this.injected = true;
            ((ArticleBaseListener)((dagger.hilt.internal.GeneratedComponentManagerHolder)UnsafeCasts.unsafeCast(this)).generatedComponent()).onArticleBaseChanged((GeneratedArticleFragment)UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflation uses a context wrapped for this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A wrapper created for one activity may not be reused with another; the check fails with
        // its message.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }

}
