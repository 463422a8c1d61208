/*
 * Provider that makes a new PersonListBuilder per get(), giving it the PersonList provider the
 * base builder draws each page from.
 */
package app.pagelist;

import javax.inject.Provider;

public final class PersonListBuilderFactory implements Provider<PersonListBuilder> {
  private final Provider<PersonList> provider;

  public PersonListBuilderFactory(Provider<PersonList> provider) {
    this.provider = provider;
  }

  @Override
  public PersonListBuilder get() {
    return newInstance(provider);
  }

  public static PersonListBuilder newInstance(Provider<PersonList> provider) {
    return new PersonListBuilder(provider);
  }
}
