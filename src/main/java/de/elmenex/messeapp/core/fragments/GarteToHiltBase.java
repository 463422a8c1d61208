/*
 * Adds to a view pager fragment a lazily created Hilt fragment component, a context wrapper bound
 * to it, and field injection that runs once. Both onAttach overloads build the wrapper before
 * calling inject. inject treats the generated component as a ComponentFragmentBaseInjector and
 * passes it this object. The component manager, wrapper and injected flag live as long as the
 * instance, so reattaching only checks that the activity is unchanged.
 */
package de.elmenex.messeapp.core.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import de.elmenex.messeapp.core.fragments.pager.ViewPagerFragment;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class GarteToHiltBase extends ViewPagerFragment implements GeneratedComponentManagerHolder {

	private final Object componentLock = new Object();

	private volatile FragmentComponentManager componentManagerCache;

	private boolean injected = false;

	private ContextWrapper contextWrapper;

	private boolean contextReady;

	/**
	 * Package-private, so only classes in this package can call it. Both arguments pass unchanged
	 * to ViewPagerFragment.
	 */
	GarteToHiltBase(int layoutId, boolean newUi) {
		super(layoutId, newUi);
	}

	private void initializeComponentContext() {
		// Guarded so the wrapper is created once and reused for every later getContext call.
		if (contextWrapper == null) {
			contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	public final FragmentComponentManager componentManager() {

		// The unlocked read avoids contention once the field is set. The locked re-read stops two
		// threads from each creating a manager.
		if (componentManagerCache == null) {
			synchronized (componentLock) {
				if (componentManagerCache == null) {
					componentManagerCache = createComponentManager();
				}
			}
		}

		return componentManagerCache;
	}

	@Override
	public Context getContext() {
		// Returns null while unattached, unless contextReady was set true. In that case the
		// wrapper built on an earlier attach is returned.
		if (super.getContext() == null && !contextReady) {
			return null;
		}
		initializeComponentContext();
		return contextWrapper;
	}

	/**
	 * Overridable hook that componentManager calls at most once per instance.
	 */
	protected FragmentComponentManager createComponentManager() {
		return new FragmentComponentManager(this);
	}

	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	/**
	 * The result of UnsafeCasts.unsafeCast(this) must be a ComponentFragmentBase, or the cast fails at attach time.
	 */
	protected void inject() {
		if (!injected) {
			// Marked before the call, so the second onAttach overload, which also calls inject,
			// does nothing.
			injected = true;
			((ComponentFragmentBaseInjector) generatedComponent()).injectComponentFragmentBase((ComponentFragmentBase) UnsafeCasts.unsafeCast(this));
		}
	}

	@CallSuper
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		initializeComponentContext();
		inject();
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
		// Wraps the inflater's own context, so inflated views resolve against this fragment's
		// component.
		return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
	}

	@CallSuper
	@MainThread
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// Fails if the existing wrapper belongs to a different activity, since it is never
		// recreated after the first attach.
		Preconditions.checkState(
				contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments should not be"
						+ " retained.");

		initializeComponentContext();
		inject();
	}
}
