/*
 * Declares the injection hook that EditionDetailHiltActivity calls with itself cast to
 * EditionDetailActivity.
 */
package app.reader;

public interface EditionDetailInjector {

    void inject(EditionDetailActivity activity);

}
