/*
 * Gives a gallery fragment base a lazily built Hilt fragment component, a context wrapper tied to
 * that component, and field injection that runs once. Either onAttach overload first builds the
 * wrapper and then calls inject. inject gets the generated component and passes it this object
 * cast to GalleryOverviewFragment, so a subclass must be that type. The wrapper and the injected
 * flag last for the object's whole life, so a second attach only re-checks that the activity is
 * the same.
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

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class GalleryOverviewFragmentHiltBase extends CoreBaseFragment implements GeneratedComponentManagerHolder {

	private final Object componentLock = new Object();

	/**
	 * Built at most once through double-checked locking on componentLock. It is volatile, so a
	 * thread that skips the lock sees a fully assigned reference.
	 */
	private volatile FragmentComponentManager componentManagerCache;

	private boolean injected = false;

	private ContextWrapper contextWrapper;

	private boolean contextReady;

	private void initializeComponentContext() {
		// Runs once per instance. Later calls keep the first wrapper even if the base context
		// changes.
		if (contextWrapper == null) {
			contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	public final FragmentComponentManager componentManager() {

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
		// Once detached, the base context is null again. The cached wrapper is still returned only
		// if contextReady was set true when it was built.
		if (super.getContext() == null && !contextReady) {
			return null;
		}
		initializeComponentContext();
		return contextWrapper;
	}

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

	protected void inject() {
		if (!injected) {
			// Set before injecting, so a repeat call from the other onAttach overload does
			// nothing, even if the injection below throws.
			injected = true;
			((GalleryFragmentInjector) generatedComponent()).inject((GalleryOverviewFragment) UnsafeCasts.unsafeCast(this));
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
		// Inflated views get a context wrapped for this fragment's component instead of the plain
		// inflater context.
		return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
	}

	@CallSuper
	@MainThread
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// Fails if an earlier attach built the wrapper around a different activity, since the
		// wrapper is never rebuilt.
		Preconditions.checkState(
				contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments should not be"
						+ " retained.");

		initializeComponentContext();
		inject();
	}
}
