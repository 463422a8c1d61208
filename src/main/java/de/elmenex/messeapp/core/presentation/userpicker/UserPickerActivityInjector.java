package de.elmenex.messeapp.core.presentation.userpicker;

/**
 * Members injection of PickUserActivity; its Hilt base casts the generated component to this interface.
 */
public interface UserPickerActivityInjector {
  void injectPickUserActivity(PickUserActivity activity);
}
