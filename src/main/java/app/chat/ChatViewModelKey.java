package app.chat;

import javax.inject.Provider;

import app.inject.c;

public final class ChatViewModelKey implements Provider {
    /**
     * The key depends only on the name from ChatViewModelNames.
     */
    public static String getKey() {
        return c.c(ChatViewModelNames.getClassName());
    }
}
