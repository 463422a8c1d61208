/*
 * Base pager fragment that connects a ViewPagerFragment to Hilt. A component manager is created
 * lazily and exactly once, and it exposes the component through generatedComponent(). On attach,
 * the fragment wraps its context in a component-aware ContextWrapper and injects itself once
 * through PagerFragmentInjector. getContext, the layout inflater and the ViewModel factory all
 * hand out this wrapped context or a Hilt-aware factory, so views and view models built from them
 * can reach the component.
 */
package app.calendarentry;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import de.elmenex.messeapp.core.fragments.pager.ViewPagerFragment;

public abstract class HiltPagerFragment extends ViewPagerFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Volatile, so the unlocked read in componentManager() sees a fully built manager that another
     * thread created.
     */
    private volatile FragmentComponentManager componentManagerCache;
    private final Object componentLock = new Object();
    private ContextWrapper baseContext;
    private boolean contextIsHilt;
    private boolean injected = false;

    HiltPagerFragment(int layoutResId) {
        super(layoutResId);
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking. The unlocked check skips the lock once the manager is built, and
        // the locked check stops two threads from each creating one.
        if (componentManagerCache == null) {
            synchronized (componentLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }


    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    private void initializeComponentContext() {
        // The wrapper is built at most once and later attaches reuse it; the check in
        // onAttach(Activity) depends on this.
        if (baseContext == null) {
            baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextIsHilt = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }


    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the parent's factory in Hilt's fragment factory and passes the parent factory
        // along as the delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        // Returns null while there is no host context, unless the get-context-fix flag read when
        // the wrapper was built is true. In that case the cached wrapper keeps being returned.
        if (super.getContext() == null && !contextIsHilt) {
            return null;
        }
        initializeComponentContext();
        return baseContext;
    }

    @Override
    @CallSuper
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    protected void inject() {
        // The flag makes injection happen once, even though both onAttach overloads call inject()
        // during one attach.
        if (!injected) {
            injected = true;
            ((PagerFragmentInjector) generatedComponent()).injectFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a component-aware context so that views inflated for this
        // fragment can reach its Hilt component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // Fails with IllegalStateException when the fragment is attached to a different activity
        // than the one its cached wrapper was built for, because that wrapper is never rebuilt.
        dagger.hilt.internal.Preconditions.checkState(
                baseContext == null || FragmentComponentManager.findActivity(baseContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
