/*
 * Injection entry point that InjectableFragment uses to populate a ChatFragment.
 */
package app.chat;

public interface ChatPageComponent {
    void inject(ChatFragment chatFragment);
}
