package de.elmenex.messeapp.core.presentation.locationpicker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.elmenex.messeapp.core.business.domain.model.appsync.Location;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * LocationPickerFragment with its fragment arguments read from the builder's bundle and its
 * layout inflated when the superclass supplies none.
 */
public final class LocationPickerFragment_ extends LocationPickerFragment {

    private View contentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        injectFragmentArguments();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(de.elmenex.messeapp.core.R.layout.fragment_recyclerview, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView = null;
    }

    /**
     * A field keeps its default when its key is absent.
     */
    private void injectFragmentArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("location")) {
                location = args.getParcelable("location");
            }
            if (args.containsKey("selectedIndex")) {
                selectedIndex = (Integer) args.getSerializable("selectedIndex");
            }
        }
    }

    public static LocationPickerFragmentBuilder builder() {
        return new LocationPickerFragmentBuilder();
    }

    public static class LocationPickerFragmentBuilder extends FragmentBuilder<LocationPickerFragmentBuilder, LocationPickerFragment> {

        @Override
        public LocationPickerFragment build() {
            LocationPickerFragment_ fragment = new LocationPickerFragment_();
            fragment.setArguments(args);
            return fragment;
        }

        public LocationPickerFragmentBuilder location(Location location) {
            args.putParcelable("location", location);
            return this;
        }

        public LocationPickerFragmentBuilder selectedIndex(Integer selectedIndex) {
            args.putSerializable("selectedIndex", selectedIndex);
            return this;
        }
    }
}
