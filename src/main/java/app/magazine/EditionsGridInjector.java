/*
 * Static setters that assign EditionsGridFragment's three injected public fields from outside the
 * fragment: the @StaticCdnUrl string stored as magazineKey, the MagazineLoader and the
 * AppComponent.
 */
package app.magazine;

import app.magazine2.MagazineLoader;
import app.pages.AppComponent;

public final class EditionsGridInjector {

	public static void setMagazineKey(EditionsGridFragment receiver, String magazineKey) {
		receiver.magazineKey = magazineKey;
	}

	public static void setEditionsLoader(EditionsGridFragment receiver, MagazineLoader editionsLoader) {
		receiver.editionsLoader = editionsLoader;
	}

	public static void setEditionStore(EditionsGridFragment receiver, AppComponent editionStore) {
		receiver.editionStore = editionStore;
	}
}
