/*
 * Builds a ConversationPage through the base list builder, which receives the injected page
 * provider, and then stamps the page with a parent fragment tag that callers must set first.
 */
package app.conversation;

import androidx.annotation.NonNull;

import javax.inject.Inject;
import javax.inject.Provider;

import app.list.BaseListBuilder;

public class ConversationListFragmentBuilder extends BaseListBuilder<ConversationListFragmentBuilder, ConversationPage> {

    @NonNull
    @Override
    public ConversationPage build() {
        final ConversationPage page = super.build();
        // The check runs after super.build(), so a missing tag still creates a page before the
        // IllegalStateException is thrown.
        if (parentFragmentTag == null) {
            throw new IllegalStateException("parentFragmentTag may not be null");
        }
        page.setParentFragmentTag(parentFragmentTag);
        return page;
    }

    private String parentFragmentTag;

    @Inject
    ConversationListFragmentBuilder(Provider<ConversationPage> fragmentProvider) {
        super(fragmentProvider);
    }

    public ConversationListFragmentBuilder setParentFragmentTag(String parentFragmentTag) {
        this.parentFragmentTag = parentFragmentTag;
        return this;
    }
}
