/*
 * Builds chat list fragments on top of BaseListBuilder. It uses the chat title string as the
 * default title and requires a parent fragment tag, which it passes to each built fragment.
 */
package chat;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.StringIds;
import de.elmenex.messeapp.core.tools.AppUtils;

import javax.inject.Inject;
import javax.inject.Provider;

import app.list.BaseListBuilder;

public class ChatPageFragmentBuilder extends BaseListBuilder<ChatPageFragmentBuilder, ChatListFragment>
{

    private String parentFragmentTag;

    @Inject
    ChatPageFragmentBuilder(Provider<ChatListFragment> listFragmentProvider)
    {
        super(listFragmentProvider);
    }

    @NonNull
    @Override
    protected String getDefaultTitle()
    {
        return AppUtils.resString2(StringIds.chatTitle);
    }

    @NonNull
    @Override
    public ChatListFragment build()
    {
        ChatListFragment fragment = super.build();

        // The tag must be set before build(); otherwise the fragment made by super.build() is
        // dropped and IllegalStateException is thrown.
        if (parentFragmentTag != null)
        {
            fragment.setParentChatFragmentTag(parentFragmentTag);
        } else
        {
            throw new IllegalStateException("parentChatPageFragmentTag may not be null");
        }

        return fragment;
    }

    public ChatPageFragmentBuilder setParentFragmentTag(String parentChatPageFragmentTag)
    {
        this.parentFragmentTag = parentChatPageFragmentTag;
        return this;
    }

}
