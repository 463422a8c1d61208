package match.qrcode;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import app.fragment2.FragmentContextFix;
import app.qrcode.MatchQrCodeFragmentInjector;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import de.elmenex.messeapp.core.fragments.CoreBaseFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt base of MatchQRCodeFragment: wraps its context for component lookup and runs injection
 * once on attach.
 */
public abstract class HiltMatchQRCodeFragment extends CoreBaseFragment implements GeneratedComponentManagerHolder {

	// Generated component reference
	private volatile FragmentComponentManager componentManager;

	private ContextWrapper componentContext;

	private final Object componentLock = new Object();

	private boolean contextFixEnabled;

	private boolean injected = false;

	private void initializeComponentContext() {

		// The wrapper is created once and reused on later calls.
		if(componentContext == null) {
			componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			contextFixEnabled = FragmentContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	/**
	 * Returns the generated component managing injection for this {@code Fragment}.
	 */
	protected FragmentComponentManager createComponentManager() {

		return new FragmentComponentManager(this);
	}

	/**
	 * Returns the generated component managing injection for this {@code Fragment}.
	 */
	public final FragmentComponentManager componentManager() {

		// Double-checked: the second check stops two threads from creating two managers, and the
		// volatile field lets them see the created one.
		if(componentManager == null) {
			synchronized(componentLock) {
				if(componentManager == null) {

					componentManager = createComponentManager();
				}
			}
		}

		return componentManager;
	}

	/**
	 * Returns generated component implementation for this {@code Fragment}.
	 */
	@Override
	public final Object generatedComponent() {

		return componentManager().generatedComponent();
	}

	/**
	 * Returns the context wrapped for component lookup.
	 */
	@Override
	public Context getContext() {

		// Returns null while detached unless the context fix is enabled.
		if(super.getContext() == null && !contextFixEnabled) {
			return null;
		}

		initializeComponentContext();
		return componentContext;
	}

	protected void inject() {

		// Both onAttach overloads call this, and the flag makes the injection run only once.
		if(!injected) {

			injected = true;
			((MatchQrCodeFragmentInjector) generatedComponent()).injectMatchQRCodeFragment((MatchQRCodeFragment) UnsafeCasts.unsafeCast(this));
		}
	}

	/**
	 * Calls the parent's attach function with the activity parameter and injects the Fragment.
	 */
	@CallSuper
	@Override
	@MainThread
	public void onAttach(Activity activity) {

		super.onAttach(activity);

		ContextWrapper wrapper = componentContext;

		// Reattaching is allowed only to the same activity the wrapper was made for.
		Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

		initializeComponentContext();
		inject();
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {

		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle bundle) {

		LayoutInflater inflater = super.onGetLayoutInflater(bundle);
		// The inflater is cloned with a wrapped context so the views it inflates can reach the
		// component.
		return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	}

	@CallSuper
	@Override
	public void onAttach(Context context) {

		super.onAttach(context);

		initializeComponentContext();
		inject();
	}
}
