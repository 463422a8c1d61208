package de.elmenex.messeapp.core.presentation.locationpicker;

/**
 * Members injection of PickLocationActivity; its Hilt base casts the generated component to this interface.
 */
public interface LocationPickerActivityInjector {
  void injectPickLocationActivity(PickLocationActivity activity);
}
