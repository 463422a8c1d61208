/*
 * Builds ActionCommand page items. Chained with-calls collect kind and params, then build() checks
 * that both are set, lets the superclass produce the item, and copies the two values onto it.
 */
package app.pages;

import androidx.annotation.NonNull;

import javax.inject.Inject;
import javax.inject.Provider;

public class ActionCommandBuilder extends PageItemBuilder<ActionCommandBuilder, ActionCommand> {

    private String kind, params[];


    @NonNull
    @Override
    public ActionCommand build() {
        // Both checks run before super.build(), so an incomplete builder throws without creating
        // an item; an empty params array still passes.
        if (kind == null) {
            throw new IllegalArgumentException("action kind must be set");
        }
        if (params == null) {
            throw new IllegalArgumentException("action params must be set");
        }
        ActionCommand command = super.build();
        command.setKind(kind);
        command.setParams(params);
        return command;
    }

    public ActionCommandBuilder withKind(String kind) {
        this.kind = kind;
        return this;
    }

    public ActionCommandBuilder withParams(String... params) {
        this.params = params;
        return this;
    }

    @Inject ActionCommandBuilder(Provider<ActionCommand> provider) { super(provider); }
}
