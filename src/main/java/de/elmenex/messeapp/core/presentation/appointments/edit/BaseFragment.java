package de.elmenex.messeapp.core.presentation.appointments.edit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.detail.SectionedPage;
import app.injection.SectionAdapter2;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import de.elmenex.messeapp.core.R;
import de.elmenex.messeapp.core.fragments.CoreBaseFragment;

/**
 * Page fragment base of EditCalendarEntryFragment: inflates the layout its subclass names and holds the Hilt component
 * through which the generated subclass (core.fragments.HiltScopedFragment) injects it.
 */
public abstract class BaseFragment extends CoreBaseFragment implements GeneratedComponentManagerHolder {

	private volatile FragmentComponentManager componentManager;

	private final Object componentLock = new Object();

	@LayoutRes
	protected abstract int getLayoutId();

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The base's page item and orientation work runs first; the view is this page's own layout.
		super.onCreateView(inflater, container, savedInstanceState);
		return inflater.inflate(getLayoutId(), container, false);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The page's sections are listed in the layout's recycler, as PageListFragment lists them.
		if (getPageItem() instanceof SectionedPage) {
			final SectionAdapter2 adapter = new SectionAdapter2(requireContext());
			((RecyclerView) view.findViewById(R.id.recycler)).setAdapter(adapter);
			((SectionedPage) getPageItem()).getSectionsLiveData().observe(getViewLifecycleOwner(), adapter::submitList);
		}
	}

	public final FragmentComponentManager componentManager() {
		if(componentManager == null) {
			synchronized(componentLock) {
				if(componentManager == null) {
					componentManager = new FragmentComponentManager(this);
				}
			}
		}
		return componentManager;
	}

	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}
}
