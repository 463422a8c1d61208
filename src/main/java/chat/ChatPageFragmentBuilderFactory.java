/*
 * Provider that returns a new ChatPageFragmentBuilder on every get(), all sharing one
 * ChatListFragment provider, so builder state such as the parent tag is not shared between
 * callers.
 */
package chat;

import javax.inject.Provider;

public final class ChatPageFragmentBuilderFactory implements Provider<ChatPageFragmentBuilder> {
    
    private final Provider<ChatListFragment> listFragmentProvider;

    public ChatPageFragmentBuilderFactory(Provider<ChatListFragment> listFragmentProvider) {
        this.listFragmentProvider = listFragmentProvider;
    }

    @Override
    public ChatPageFragmentBuilder get() {
        return newInstance(listFragmentProvider);
    }


    public static ChatPageFragmentBuilder newInstance(Provider<ChatListFragment> listFragmentProvider) {
        return new ChatPageFragmentBuilder(listFragmentProvider);
    }
}
