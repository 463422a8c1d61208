/*
 * Fragment whose view is just the static content layout, inflated without attaching it to the
 * container; the superclass result is ignored.
 */
package de.elmenex.messeapp.core.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.LayoutIds;

public class StaticContentFragment extends HiltSettingsFragmentBase {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(LayoutIds.staticContent, container, false);
    }
}
