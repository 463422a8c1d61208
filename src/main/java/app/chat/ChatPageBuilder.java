/*
 * Assembles a ChatPage fluently. The two ids are collected, then copied onto the page that
 * super.build() creates, and build refuses to return a page that has neither id.
 */
package app.chat;

import androidx.annotation.NonNull;

import app.pages.PageItemBuilder;

import javax.inject.Inject;
import javax.inject.Provider;

public class ChatPageBuilder extends PageItemBuilder<ChatPageBuilder, ChatPage> {
    private String conversationId;
    private String opponentId;

    @Override
    @NonNull
    public ChatPage build() {
        ChatPage chatPage = super.build();
        chatPage.setConversationId(this.conversationId);
        chatPage.setOpponentId(this.opponentId);
        // The check runs after the ids are copied, so a failing build throws and the page from
        // super.build() is dropped. Only the case where both ids are null fails: for example,
        // setOpponentId("x") alone passes with a null conversation id.
        if (this.conversationId == null && this.opponentId == null) {
            throw new IllegalStateException("either conversationId or opponentId must be set");
        }
        return chatPage;
    }

    @Inject
    ChatPageBuilder(Provider<ChatPage> provider) {
        super(provider);
    }

    public ChatPageBuilder setConversationId(String conversationId) {
        this.conversationId = conversationId;
        return this;
    }

    public ChatPageBuilder setOpponentId(String opponentId) {
        this.opponentId = opponentId;
        return this;
    }
}
