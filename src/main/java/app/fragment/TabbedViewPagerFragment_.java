/*
 * The builder stores the gate type and date in the arguments bundle under "initGateType" and
 * "date", and onCreate copies them back into the inherited fields. onCreateView keeps the root
 * view, inflating the tabbed_viewpager layout when the superclass returns none. onViewCreated then
 * notifies this fragment as its own listener, which calls afterViews. internalFindViewById
 * searches that root until onDestroyView clears it.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.gatepass.GatePickerRouter;

import de.elmenex.messeapp.core.LayoutIds;

import java.util.Date;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The AndroidAnnotations class of TabbedViewPagerFragment: reads the gate type and date arguments
 * and runs the pager setup once the view exists.
 */
public final class TabbedViewPagerFragment_ extends TabbedViewPagerFragment implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    private View rootView;

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("initGateType")) {
                initGateType = (GatePickerRouter.GateType) args.getSerializable("initGateType");
            }
            if (args.containsKey("date")) {
                date = (Date) args.getSerializable("date");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is installed only while onCreate runs, so the registration
        // below lands on it; the previous notifier is put back right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are read before super.onCreate, so the superclass already sees initGateType
        // and date; a missing key leaves the field unchanged.
        readArguments();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // A null from the superclass means it made no view, so the layout is inflated here without
        // attaching it to the container.
        if (view == null) {
            view = inflater.inflate(LayoutIds.tabbed_viewpager, container, false);
        }
        rootView = view;
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With the root cleared, internalFindViewById returns null between onDestroyView and the
        // next onCreateView.
        rootView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // afterViews runs through onViewChanged only after super.onViewCreated has finished, so it
        // works on the created view.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        afterViews();
    }

    public static TabbedViewPagerFragmentBuilder_ builder() {
        return new TabbedViewPagerFragmentBuilder_();
    }

    public static class TabbedViewPagerFragmentBuilder_ extends FragmentBuilder<TabbedViewPagerFragmentBuilder_, TabbedViewPagerFragment> {

        @Override
        public TabbedViewPagerFragment build() {
            TabbedViewPagerFragment_ fragment_ = new TabbedViewPagerFragment_();
            // The builder's bundle becomes the fragment's arguments; readArguments reads the same
            // keys back in onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public TabbedViewPagerFragmentBuilder_ gateType(GatePickerRouter.GateType gateType) {
            args.putSerializable("initGateType", gateType);
            return this;
        }

        public TabbedViewPagerFragmentBuilder_ date(Date date) {
            args.putSerializable("date", date);
            return this;
        }
    }
}
