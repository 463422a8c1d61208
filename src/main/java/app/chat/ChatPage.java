/*
 * Describes a chat page that requires login and opens in HomeAsUpActivity_ by default.
 * ChatPageBuilder fills in the conversation and opponent ids through the setters. createFragment
 * then puts both ids into the page's arguments and returns a new ChatFragment.
 */
package app.chat;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.Fragment;

import app.pages.PageItem;

import de.elmenex.messeapp.core.activities.BaseActivity2;
import de.elmenex.messeapp.core.activities.HomeAsUpActivity_;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class ChatPage extends PageItem {
    @Nullable
    private Class<? extends BaseActivity2> activityClass;
    @Nullable
    private String conversationId;
    @Nullable
    private String opponentId;
    @Nullable
    private String pageKey;

    @Override
    @NotNull
    protected Fragment createFragment() {
        // Both ids are written under fixed keys each time a fragment is created, so the setters
        // must run before this. A null id is passed on exactly as it was set.
        getArguments().putString("conversationId", this.conversationId);
        getArguments().putString("opponentId", this.opponentId);
        return new ChatFragment();
    }

    public final void setConversationId(@Nullable String conversationId) {
        this.conversationId = conversationId;
    }

    public final void setOpponentId(@Nullable String opponentId) {
        this.opponentId = opponentId;
    }

    @Override
    @Nullable
    protected String getPageKey() {
        return this.pageKey;
    }

    @Inject
    public ChatPage() {
        // Every instance made through the injected constructor requires login and starts with
        // HomeAsUpActivity_ as its default activity class.
        setRequiresLogin(true);
        this.activityClass = HomeAsUpActivity_.class;
    }

    @Override
    @Nullable
    protected Class<? extends BaseActivity2> getDefaultActivityClass() {
        return this.activityClass;
    }
}
