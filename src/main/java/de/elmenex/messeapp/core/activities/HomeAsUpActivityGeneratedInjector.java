package de.elmenex.messeapp.core.activities;

/**
 * Members injection of the class below; HomeAsUpHiltBase casts its generated component to this
 * interface and calls it.
 */
public interface HomeAsUpActivityGeneratedInjector {
  void injectHomeAsUpActivity(HomeAsUpActivity_ instance);
}
