/*
 * Keeps the ResourceBinding given to its protected constructor in a private final field.
 */
package app.resources;

public class ResourceBinder {

    protected ResourceBinder(ResourceBinding resourceBinding) {
        this.binding = resourceBinding;
    }

    private final ResourceBinding binding;

}
