/*
 * Builds GarteToListFragment instances from the injected provider and gives each the kind last
 * passed to setKind(). The kind is never reset, so later builds reuse it. It stays null if
 * setKind() is never called.
 */
package app.topicconfig;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.realm.garteto.GarteToViewItemKind;

import javax.inject.Inject;
import javax.inject.Provider;

import app.list.BaseListBuilder;

public class GarteToBuilder extends BaseListBuilder<GarteToBuilder, GarteToListFragment> {

	private GarteToViewItemKind kind;

	@NonNull
	@Override
	public GarteToListFragment build() {
		GarteToListFragment list = super.build();

		list.setItemKind(kind);
		return list;
	}

	public GarteToBuilder setKind(GarteToViewItemKind kind) {
		this.kind = kind;
		return this;
	}

	@Inject
	GarteToBuilder(Provider<GarteToListFragment> provider) {
		super(provider);
	}
}
