/*
 * Adds a context wrapper and one-time injection to ComponentFragmentBase subclasses. On attach it
 * builds the wrapper and then calls inject. inject requires the runtime object to implement
 * GeneratedComponentManagerHolder and to be a LayoutFragment, since it is cast to both before
 * injectLayoutFragment is called. getContext returns the wrapper once built, or null before attach
 * unless contextReady is set.
 */
package de.elmenex.messeapp.core.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Variant with no component manager of its own. It gets the component through generatedComponent
 * on the UnsafeCasts.unsafeCast result.
 */
abstract class ScopedFragmentBase extends ComponentFragmentBase {

	private boolean injected = false;

	private ContextWrapper contextWrapper;

	private boolean contextReady;

	private void initializeComponentContext() {

		if (contextWrapper == null) {
			contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			// contextReady is computed once, together with the wrapper, and decides whether
			// getContext still returns the wrapper after the base context becomes null.
			contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	public Context getContext() {
		if (super.getContext() == null && !contextReady) {
			return null;
		}

		initializeComponentContext();
		return contextWrapper;
	}

	/**
	 * Overrides ComponentFragmentBase's inject. The flag makes it run once, even though both
	 * onAttach overloads call it.
	 */
	@Override
	protected void inject() {

		if (!injected) {
			injected = true;
			((LayoutFragmentInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectLayoutFragment((LayoutFragment) UnsafeCasts.unsafeCast(this));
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

		// Fails if the wrapper from an earlier attach belongs to another activity, since it is
		// never rebuilt.
		Preconditions.checkState(
				contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments should not be"
						+ " retained.");

		initializeComponentContext();
		inject();
	}
}
