/*
 * Concrete TopicDaySelectionFragment produced by its builder, adding the lifecycle glue for
 * HiltTimelineFragmentBase: a layout fallback in onCreateView, a root view reference used for
 * lookups, and a per-instance OnViewChangedNotifier fired from onViewCreated. Unlike the routing
 * classes it implements no OnViewChangedListener itself.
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
import org.androidannotations.api.view.OnViewChangedNotifier;

import de.elmenex.messeapp.core.LayoutIds;

public final class TimelineFragmentImpl extends HiltTimelineFragmentBase implements HasViews {
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While this notifier is current, anything registering during super.onCreate attaches to
        // it; the old notifier is restored right after.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        initListeners(savedInstanceState);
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
            // Inflated without attaching, as the fragment manager adds the view itself.
            this.rootView = inflater.inflate(LayoutIds.B1, container, false);
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only listeners that registered while this notifier was current receive the call.
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static TimelineFragmentBuilder newBuilder() {
        return new TimelineFragmentBuilder();
    }

    private void initListeners(Bundle savedInstanceState) {
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null after onDestroyView, so lookups between views return null rather than stale views.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    public static class TimelineFragmentBuilder
            extends FragmentBuilder<TimelineFragmentBuilder, TopicDaySelectionFragment> {
        @Override
        public TopicDaySelectionFragment build() {
            TimelineFragmentImpl fragment_ = new TimelineFragmentImpl();
            // The builder's args become the fragment's arguments before it is returned as the base
            // type.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
