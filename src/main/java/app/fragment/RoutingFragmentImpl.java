/*
 * Concrete RoutingFragment handed out by its builder, filling in the annotated parts by hand: it
 * reads initialDate from the arguments, inflates the layout if the parent gives no view, and once
 * the view exists binds bottomSheet and calls setupContent. A per-instance OnViewChangedNotifier
 * links onViewCreated to onViewChanged, and onDestroyView drops the view references.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.view.bottomsheet.RoutingBottomSheet;

import java.util.Date;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RoutingFragmentImpl extends HiltRoutingFragmentBase implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    private View rootView;

    private void initFromBundle(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readInitialDate();
    }

    private void readInitialDate() {
        Bundle args = getArguments();
        if (args != null) {
            // Without the key, initialDate keeps its current value, null by default.
            if (args.containsKey("initialDate")) {
                initialDate = (Date) args.getSerializable("initialDate");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for this instance's one during creation, so listeners
        // registered in initFromBundle and super.onCreate go to it; the previous one is put back
        // afterwards.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        initFromBundle(savedInstanceState);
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
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            this.rootView = inflater.inflate(LayoutIds.t1, container, false);
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        // Cleared along with rootView so no view is held after destruction; internalFindViewById
        // returns null from then on.
        bottomSheet = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static RoutingFragmentBuilder newBuilder() {
        return new RoutingFragmentBuilder();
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
        // bottomSheet must be set before setupContent, which dereferences it at once.
        bottomSheet = (RoutingBottomSheet) hasViews.internalFindViewById(ViewIds.E8);
        setupContent();
    }

    public static class RoutingFragmentBuilder
            extends FragmentBuilder<RoutingFragmentBuilder, RoutingFragment> {
        public RoutingFragmentBuilder withInitialDate(Date initialDate) {
            args.putSerializable("initialDate", initialDate);
            return this;
        }

        @Override
        public RoutingFragment build() {
            RoutingFragmentImpl fragment_ = new RoutingFragmentImpl();
            // The builder's args bundle becomes the fragment arguments that readInitialDate reads
            // in onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
