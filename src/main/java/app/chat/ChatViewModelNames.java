/*
 * Holds the fully qualified chat view model class name as a constant string.
 */
package app.chat;

public final class ChatViewModelNames {
    public static String getClassName() {
        return "de.elmenex.messeapp.core.presentation.chat.chatpage.ChatViewModel";
    }
}
