package app.infopage;

import androidx.annotation.NonNull;

import javax.inject.Inject;
import javax.inject.Provider;

import app.pages.PageItemBuilder;

/**
 * InfoPageBuilder is a builder class for creating an InfoPageFragment.
 * It allows setting various properties of an InfoPageFragment in a straightforward manner.
 */
public class InfoPageBuilder extends PageItemBuilder<InfoPageBuilder, InfoPageFragment> {

    //<editor-fold desc="variables and consts">
    private String filePath;
    /**
     * Defaults to false when setAutoRotate is not called.
     */
    private boolean autoRotate;
    //</editor-fold>

    //<editor-fold desc="methods: build">
    /**
     * Builds an InfoPageFragment.
     * This method checks if title and file path are set, if not it throws an IllegalArgumentException.
     *
     * @return The built InfoPageFragment.
     */
    @NonNull
    @Override
    public InfoPageFragment build() {
        // Checked before super.build(), so no fragment is requested when title or filePath is
        // missing.
        if (getTitle() == null || filePath == null)
            throw new IllegalArgumentException("title and file path must be set");
        final InfoPageFragment fragment = super.build();
        // The path is resolved inside setUrl, so a relative path here ends up prefixed with the
        // files URL.
        fragment.setUrl(filePath);
        fragment.setAutoRotate(autoRotate);
        return fragment;
    }
    //</editor-fold>

    //<editor-fold desc="constructor">
    @Inject
    InfoPageBuilder(Provider<InfoPageFragment> fragmentProvider) {
        super(fragmentProvider);
    }
    //</editor-fold>

    //<editor-fold desc="methods: setter">
    /**
     * Sets the autoRotate flag for the InfoPageFragment.
     *
     * @param autoRotate A boolean flag to automatically rotate the view.
     * @return The InfoPageBuilder object.
     */
    public InfoPageBuilder setAutoRotate(boolean autoRotate) {
        this.autoRotate = autoRotate;
        return this;
    }

    /**
     * Sets the file path for the InfoPageFragment.
     *
     * @param filePath The path to the file to be displayed in InfoPageFragment.
     * @return The InfoPageBuilder object.
     */
    public InfoPageBuilder setFilePath(String filePath) {
        // Stored as given. A null path makes build() throw.
        this.filePath = filePath;
        return this;
    }
    //</editor-fold>
}
