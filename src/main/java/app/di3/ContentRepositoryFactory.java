/*
 * Supplies a RealmCombo that RealmModule2.INSTANCE builds from two Realm instances, each taken
 * from its own provider, and returns it through ClassNameResolver.checkNotNull.
 */
package app.di3;

import javax.inject.Provider;

import app.content.RealmCombo;
import app.inject.ClassNameResolver;

public final class ContentRepositoryFactory implements Provider<RealmCombo> {
  private final Provider<io.realm.Realm> realmProvider;
  private final Provider<io.realm.Realm> secondRealmProvider;

  public ContentRepositoryFactory(Provider<io.realm.Realm> realmProvider,
      Provider<io.realm.Realm> secondRealmProvider) {
    this.realmProvider = realmProvider;
    this.secondRealmProvider = secondRealmProvider;
  }

  @Override
  public RealmCombo get() {
    // realmProvider is resolved before secondRealmProvider, and the two are passed in that order,
    // so swapping the constructor arguments swaps which realm comes first.
    return provideContentRepository(realmProvider.get(), secondRealmProvider.get());
  }

  public static RealmCombo provideContentRepository(io.realm.Realm realm, io.realm.Realm secondRealm) {
    return ClassNameResolver.checkNotNull(RealmModule2.INSTANCE.provideRealmCombo(realm, secondRealm));
  }
}
