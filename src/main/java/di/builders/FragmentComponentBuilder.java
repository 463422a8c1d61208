/*
 * A chaining builder that takes a Fragment and then builds a FragmentComponent.
 */
package di.builders;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;

public interface FragmentComponentBuilder {

    FragmentComponentBuilder setFragment(Fragment fragment);

    FragmentComponent build();
}
