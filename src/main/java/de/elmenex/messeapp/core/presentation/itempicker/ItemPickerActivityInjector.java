package de.elmenex.messeapp.core.presentation.itempicker;

/**
 * Members injection of ItemPickerActivity; its Hilt base casts the generated component to this interface.
 */
public interface ItemPickerActivityInjector {
  void injectItemPickerActivity(ItemPickerActivity activity);
}
