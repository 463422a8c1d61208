package di.builders;

import androidx.lifecycle.SavedStateHandle;

import app.di.ViewModelDependency;
import di.components.ViewModelComponent;

/**
 * Builds a ViewModelComponent from a SavedStateHandle and a ViewModelDependency. Both setters
 * chain.
 */
public interface ViewModelComponentBuilder {

    ViewModelComponentBuilder setSavedStateHandle(SavedStateHandle savedStateHandle);
    ViewModelComponentBuilder setDependency(ViewModelDependency dependency);

    ViewModelComponent build();
}
