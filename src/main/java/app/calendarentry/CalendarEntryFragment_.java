/*
 * Builds the calendar-entry pager fragment on top of its parent class and adds AndroidAnnotations
 * view wiring. The builder stores an initial RequestStatus tab in the fragment arguments, and
 * onCreate reads it back into the inherited initialTab field. While it registers itself as a
 * view-changed listener, onCreate makes this fragment's own notifier the current one, then
 * restores the previous notifier. Once the view exists, onViewCreated fires that notifier, which
 * calls onViewChanged and so afterViews(). The content view is held only between onCreateView and
 * onDestroyView, and view lookups go through it.
 */
package app.calendarentry;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.elmenex.messeapp.core.LayoutIds;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CalendarEntryFragment_
        extends InjectablePagerFragment
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    private View contentView;

    private void initFromBundle(Bundle savedInstanceState) {
        readInitialTab();
        // Registration is static, so it lands on whichever notifier is current at the time;
        // onCreate arranges for that to be viewChangedNotifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    private void readInitialTab() {
        final Bundle args = getArguments();
        if (args != null) {
            // The key must match the one FragmentBuilder_.initialTab writes; when the key is
            // absent, initialTab keeps its inherited value.
            if (args.containsKey("initialTab")) {
                initialTab = ((RequestStatus) args.getSerializable("initialTab"));
            }
        }
    }

    @Override
    public void onCreate(@Nullable android.os.Bundle savedInstanceState) {
        // Swapping the notifier in before initFromBundle points the static registration at this
        // fragment's notifier. Restoring it after super.onCreate leaves the previous notifier
        // current for other code.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public @Nullable android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable android.os.Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating the pager layout when the parent class supplies no view.
        if (contentView == null) {
            contentView = inflater.inflate(LayoutIds.fragment_calendarentry_viewpager, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that internalFindViewById returns null after the view is destroyed, instead
        // of searching a stale hierarchy.
        contentView = null;
    }

    @Override
    public void onViewCreated(@NonNull android.view.View view, @Nullable android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, so onViewChanged, and with it afterViews(), sees a
        // created view.
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        afterViews();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, CalendarEntryFragment> {

        @Override
        public CalendarEntryFragment build() {
            // build() always creates a CalendarEntryFragment_, although the declared result type is
            // CalendarEntryFragment.
            CalendarEntryFragment_ fragment_ = new CalendarEntryFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Stores the tab under the key readInitialTab looks up. A null tab still stores the key,
         * so readInitialTab then assigns null.
         */
        public FragmentBuilder_ initialTab(RequestStatus initialTab) {
            args.putSerializable("initialTab", initialTab);
            return this;
        }
    }
}
