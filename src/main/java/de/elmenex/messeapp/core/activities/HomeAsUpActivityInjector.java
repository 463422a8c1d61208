package de.elmenex.messeapp.core.activities;

/**
 * Members injection of the class below; ToolbarActivityHiltBase casts its generated component to this
 * interface and calls it.
 */
public interface HomeAsUpActivityInjector {
  void injectHomeAsUpActivity(HomeAsUpActivity instance);
}
