/*
 * Wires HiltScheduleFragmentBase to a layout and lifecycle: onCreate swaps in a per-instance
 * OnViewChangedNotifier so registrations made during creation land on it, onCreateView falls back
 * to inflating fragment_routing, and onViewCreated fires that notifier so onViewChanged runs. The
 * static builder stores startMode and initialDate in the arguments bundle under the same keys
 * readArguments looks up.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Date;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import app.gatepass.RouteListFragment.RouteListMode;
import de.elmenex.messeapp.core.LayoutIds;

/**
 * Concrete RoutingFragment2 made by the builder; it reads mode and date from the arguments and
 * calls afterViews() once the view exists.
 */
public final class ScheduleFragmentImpl extends HiltScheduleFragmentBase implements HasViews, OnViewChangedListener {
    /**
     * Owned by this instance; it only fires when onViewCreated calls notifyViewChanged.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    private View rootView;

    private void initFromBundle(Bundle savedInstanceState) {
        readArguments();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // Each key is optional; a missing one leaves the field at its existing value.
            if (args.containsKey("startMode")) {
                mode = (RouteListMode) args.getSerializable("startMode");
            }
            if (args.containsKey("initialDate")) {
                date = (Date) args.getSerializable("initialDate");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps registrations made after creation off this
        // instance's notifier.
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
            // The parent may already supply a view; only when it returns null is the layout
            // inflated, without attaching it to the container.
            this.rootView = inflater.inflate(LayoutIds.fragment_routing, container, false);
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the root makes internalFindViewById return null until the next view is created.
        rootView = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static ScheduleFragmentImpl.ScheduleFragmentBuilder newBuilder() {
        return new ScheduleFragmentImpl.ScheduleFragmentBuilder();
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
        afterViews();
    }

    public static class ScheduleFragmentBuilder
            extends FragmentBuilder<ScheduleFragmentImpl.ScheduleFragmentBuilder, RoutingFragment2> {
        public ScheduleFragmentImpl.ScheduleFragmentBuilder withInitialDate(Date initialDate) {
            args.putSerializable("initialDate", initialDate);
            return this;
        }

        public ScheduleFragmentImpl.ScheduleFragmentBuilder withStartMode(RouteListMode startMode) {
            // Stored as a Serializable under startMode, the key readArguments checks.
            args.putSerializable("startMode", startMode);
            return this;
        }

        @Override
        public RoutingFragment2 build() {
            // Built as the concrete class but returned as RoutingFragment2, with the collected
            // args set as its arguments.
            ScheduleFragmentImpl fragment_ = new ScheduleFragmentImpl();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
