/*
 * Concrete RoutingInfoFragment produced by its builder on top of HiltInjectedFragmentBase.
 * onCreate registers this object with a per-instance OnViewChangedNotifier, onCreateView falls
 * back to inflating fragment_routing_info, and onViewCreated fires the notifier so onViewChanged
 * calls loadRoutingInfo once the view is in place.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import de.elmenex.messeapp.core.LayoutIds;

public final class ViewBoundFragment extends HiltInjectedFragmentBase
        implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes registerViewListener and super.onCreate register on this instance's
        // notifier; restoring it keeps later registrations off it.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            // Inflated with attachToRoot false, since the fragment manager attaches the returned
            // view.
            this.rootView = inflater.inflate(LayoutIds.fragment_routing_info, container, false);
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing rootView makes internalFindViewById return null until a new view exists.
        rootView = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged and so loadRoutingInfo, after super.onViewCreated has run.
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static ViewBoundFragmentBuilder newBuilder() {
        return new ViewBoundFragmentBuilder();
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        loadRoutingInfo();
    }

    public static class ViewBoundFragmentBuilder
            extends FragmentBuilder<ViewBoundFragmentBuilder, RoutingInfoFragment> {
        @Override
        public RoutingInfoFragment build() {
            // The fragment receives the builder's args bundle and is returned as a
            // RoutingInfoFragment.
            ViewBoundFragment fragment_ = new ViewBoundFragment();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
