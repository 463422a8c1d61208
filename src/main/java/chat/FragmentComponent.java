package chat;

/**
 * Injects {@link MessageListFragment}.
 */
public interface FragmentComponent {

    /**
     * Called once per fragment from HiltBaseFragment.inject() to fill its injected members.
     */
    void inject(MessageListFragment fragment);

}
