package di.builders;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;

/**
 * Builds a ViewModelComponent from a SavedStateHandle and a ViewModelLifecycle. Both setters
 * chain.
 */
public interface ViewModelComponentBuilder {

    ViewModelComponentBuilder setSavedStateHandle(SavedStateHandle savedStateHandle);
    ViewModelComponentBuilder setDependency(ViewModelLifecycle dependency);

    ViewModelComponent build();
}
