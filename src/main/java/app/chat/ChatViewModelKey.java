/*
 * Supplies the chat view model's class-name key, both through the Provider interface and
 * statically.
 */
package app.chat;

import javax.inject.Provider;

import app.inject.ClassNameResolver;

public final class ChatViewModelKey implements Provider<String> {
    @Override
    public String get() {
        return getKey();
    }

    public static String getKey() {
        // The fixed class name from ChatViewModelNames is passed through
        // ClassNameResolver.returnNonNull before it is returned.
        return ClassNameResolver.returnNonNull(ChatViewModelNames.getClassName());
    }
}
