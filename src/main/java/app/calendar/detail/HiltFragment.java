/*
 * Base fragment that wraps its host context in a Hilt component context and injects the concrete
 * CalendarEntryFragment when it attaches. Both onAttach overloads build the wrapper first and then
 * inject. getContext and the layout inflater hand out the wrapped context, and the injected flag
 * stops later attaches from injecting again.
 */
package app.calendar.detail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import app.injection.PageListFragment;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import app.fragment2.FragmentContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltFragment extends PageListFragment {
	private ContextWrapper componentContext;
	private boolean contextChecked;
	private boolean injected = false;

	private void initializeComponentContext() {
		if(componentContext == null) {
			componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			contextChecked = FragmentContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	public Context getContext() {
		// Before the first attach, and after a detach, super.getContext is null, so null is
		// returned. The exception is a detach after the fix was found disabled, where the stored
		// wrapper is still returned.
		if(super.getContext() == null && !contextChecked)
			return null;
		else {
			initializeComponentContext();
			return componentContext;
		}
	}

	@Override
	protected void inject() {
		if(!injected) {
			// The flag is set before the call, so a later attach skips injection.
			injected = true;
			((HiltInjector)((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((CalendarEntryFragment)UnsafeCasts.unsafeCast(this));
		}
	}

	@Override
	@CallSuper
	public void onAttach(Context context) {
		super.onAttach(context);
		initializeComponentContext();
		inject();
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
		return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
	}

	@Override
	@CallSuper
	@MainThread
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper contextWrapper = componentContext;
		// A repeat attach must come from the same activity the existing wrapper was built on;
		// otherwise checkState throws.
		Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		initializeComponentContext();
		inject();
	}
}
