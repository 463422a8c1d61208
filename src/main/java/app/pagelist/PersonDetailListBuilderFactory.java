/*
 * Provider that returns a new PersonDetailListBuilder on each get(), handing it the
 * PersonDetailList provider that the base builder uses to create pages.
 */
package app.pagelist;

import javax.inject.Provider;

public final class PersonDetailListBuilderFactory implements Provider<PersonDetailListBuilder> {
  private final Provider<PersonDetailList> provider;

  public PersonDetailListBuilderFactory(Provider<PersonDetailList> provider) {
    this.provider = provider;
  }

  @Override
  public PersonDetailListBuilder get() {
    return newInstance(provider);
  }

  public static PersonDetailListBuilder newInstance(Provider<PersonDetailList> provider) {
    return new PersonDetailListBuilder(provider);
  }
}
