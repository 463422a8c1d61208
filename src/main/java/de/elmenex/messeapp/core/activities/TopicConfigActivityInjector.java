package de.elmenex.messeapp.core.activities;

/**
 * Members injection of the class below; TopicConfigHiltBase casts its generated component to this
 * interface and calls it.
 */
public interface TopicConfigActivityInjector {
  void inject(TopicConfigActivity instance);
}
