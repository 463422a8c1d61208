/*
 * The builder is the way to create this fragment: it puts syviRiaId into an arguments bundle and
 * attaches that bundle to a new instance. In onCreate the value is copied into the inherited field
 * before the superclass runs, and onCreateView falls back to the unlock-method layout.
 */
package syviria;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.elmenex.messeapp.core.LayoutIds;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * SyviRiaUnlockMethodFragment with its guard id read from the builder's arguments and its layout
 * inflated when the superclass supplies none.
 */
public final class SyviRiaUnlockMethodFragment_ extends SyviRiaUnlockMethodFragment {

    private View contentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are read before super.onCreate, so the superclass's creation code already sees
        // syviRiaId.
        injectFragmentArguments();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            contentView = inflater.inflate(LayoutIds.fragment_ticket_guard_unlock_method, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The reference is cleared once the view is destroyed, so the fragment keeps no view
        // between onDestroyView and the next onCreateView.
        contentView = null;
    }

    private void injectFragmentArguments() {
        Bundle args = getArguments();
        // Without the key, syviRiaId keeps its current value; a key stored with a null string sets
        // it to null.
        if (args != null && args.containsKey("syviRiaId")) {
            syviRiaId = args.getString("syviRiaId");
        }
    }

    public static SyviRiaUnlockMethodFragmentBuilder builder() {
        return new SyviRiaUnlockMethodFragmentBuilder();
    }

    public static class SyviRiaUnlockMethodFragmentBuilder extends FragmentBuilder<SyviRiaUnlockMethodFragmentBuilder, SyviRiaUnlockMethodFragment> {

        @Override
        public SyviRiaUnlockMethodFragment build() {
            SyviRiaUnlockMethodFragment_ fragment = new SyviRiaUnlockMethodFragment_();
            // The builder's bundle becomes the fragment's arguments, which injectFragmentArguments
            // reads in onCreate.
            fragment.setArguments(args);
            return fragment;
        }

        public SyviRiaUnlockMethodFragmentBuilder withSyviRiaId(String syviRiaId) {
            args.putString("syviRiaId", syviRiaId);
            return this;
        }
    }
}
