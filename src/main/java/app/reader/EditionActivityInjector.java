/*
 * Declares the injection hook that EditionInjectedActivity calls with the concrete
 * EditionActivity.
 */
package app.reader;

public interface EditionActivityInjector {

    void inject(EditionActivity activity);

}
