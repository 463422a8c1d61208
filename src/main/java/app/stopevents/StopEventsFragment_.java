/*
 * Wraps StopEventsFragment with its view setup. onCreateView inflates the stop events layout when
 * the superclass returns no view, and onViewCreated binds the departure time row's click before
 * calling initViews. The nested builder creates this subclass with the builder's arguments.
 */
package app.stopevents;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.ViewIds;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * StopEventsFragment with its layout inflated when the superclass supplies none, the departure time row's click bound
 * and its views set up once they exist.
 */
public final class StopEventsFragment_ extends StopEventsFragment {

    private View contentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        // A view from the superclass wins, and the layout is inflated only when it returns null.
        // It is not attached to container, because the fragment manager attaches it.
        if (contentView == null) {
            contentView = inflater.inflate(LayoutIds.fragment_stopevents, container, false);
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View departureTime = view.findViewById(ViewIds.departure_time_container);
        // The row is optional: a layout without departure_time_container gets no click handler and
        // no error.
        if (departureTime != null) {
            departureTime.setOnClickListener(v -> onDepartureTimeClick());
        }
        // initViews runs last, after the click binding, once the view hierarchy exists.
        initViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView = null;
    }

    public static StopEventsFragmentBuilder builder() {
        return new StopEventsFragmentBuilder();
    }

    public static class StopEventsFragmentBuilder extends FragmentBuilder<StopEventsFragmentBuilder, StopEventsFragment> {

        @Override
        public StopEventsFragment build() {
            StopEventsFragment_ fragment = new StopEventsFragment_();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
