/*
 * Static factory that creates a ChatPageBuilder from the given ChatPage provider.
 */
package app.chat;

import javax.inject.Provider;

public final class ChatPageBuilderFactory {
    public static ChatPageBuilder newInstance(Provider<ChatPage> provider) {
        return new ChatPageBuilder(provider);
    }
}
