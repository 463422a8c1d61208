/*
 * The subclass the picker list is built as. Its builder puts the arguments into a bundle, and
 * onCreate copies them into the fields before the superclass's onCreate runs. After onViewCreated,
 * the list views are looked up by id and initViews runs. View references are dropped in
 * onDestroyView, so they don't outlive the view.
 */
package de.elmenex.messeapp.core.presentation.itempicker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.elmenex.messeapp.core.ViewIds;
import app.itempicker.LocaleType;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * ItemPickerFragment with its fragment arguments (its own and the list's search view id) read from the builder's
 * bundle, its list views bound and the list set up once the view exists.
 */
public final class ItemPickerFragment_ extends ItemPickerFragment implements HasViews, OnViewChangedListener {

    /**
     * Only this fragment registers on this notifier, so notifying it binds this fragment's views
     * alone.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current while init_ and super.onCreate run, so listeners registered
        // then land on it. The previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the argument fields already hold their values when the
        // superclass and the lazy view model read them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        onAfterInject();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass may build its own view. The fragment_recyclerview layout is inflated only
        // when it returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(de.elmenex.messeapp.core.R.layout.fragment_recyclerview, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, internalFindViewById returns null and no field holds the destroyed view.
        contentView_ = null;
        emptyIndicator = null;
        listContainer = null;
        swipeRefresh = null;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no view to search, so lookups give
        // null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifies after super.onViewCreated, so the state observers are registered before the
        // views are bound and initViews runs.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each view is looked up by its layout id. An id missing from the layout leaves its field
        // null.
        emptyIndicator = hasViews.internalFindViewById(ViewIds.empty_indicator);
        listContainer = hasViews.internalFindViewById(ViewIds.list_container);
        swipeRefresh = hasViews.internalFindViewById(ViewIds.swipe_refresh);
        // Runs only after all three view fields have been set.
        initViews();
    }

    /**
     * A field keeps its default when its key is absent.
     */
    private void injectFragmentArguments_() {
        // With no arguments bundle, every field keeps its default.
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("itemType")) {
                itemType = (LocaleType) args.getSerializable("itemType");
            }
            if (args.containsKey("multiSelect")) {
                multiSelect = args.getBoolean("multiSelect");
            }
            if (args.containsKey("selectedItemIds")) {
                selectedItemIds = args.getStringArray("selectedItemIds");
            }
            if (args.containsKey("searchViewId")) {
                // The list's search view id comes from the same bundle as the fragment's own
                // arguments.
                searchViewId = args.getInt("searchViewId");
            }
        }
    }

    public static ItemPickerFragmentBuilder_ builder() {
        return new ItemPickerFragmentBuilder_();
    }

    public static class ItemPickerFragmentBuilder_ extends FragmentBuilder<ItemPickerFragmentBuilder_, ItemPickerFragment> {

        @Override
        public ItemPickerFragment build() {
            // Builds this subclass rather than ItemPickerFragment, so the argument reading and
            // view binding above take effect.
            ItemPickerFragment_ fragment_ = new ItemPickerFragment_();
            // The bundle holds whatever the setters below put in. A setter that was never called
            // leaves its field at its default.
            fragment_.setArguments(args);
            return fragment_;
        }

        public ItemPickerFragmentBuilder_ itemType(LocaleType itemType) {
            // The keys match those that injectFragmentArguments_ reads.
            args.putSerializable("itemType", itemType);
            return this;
        }

        public ItemPickerFragmentBuilder_ multiSelect(boolean multiSelect) {
            args.putBoolean("multiSelect", multiSelect);
            return this;
        }

        public ItemPickerFragmentBuilder_ selectedItemIds(String[] selectedItemIds) {
            args.putStringArray("selectedItemIds", selectedItemIds);
            return this;
        }

        public ItemPickerFragmentBuilder_ searchViewId(int searchViewId) {
            args.putInt("searchViewId", searchViewId);
            return this;
        }
    }
}
