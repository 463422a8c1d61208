/*
 * Component whose inject call fills the dependencies of a MessageListFragment_.
 */
package chat;

public interface ListPageComponent
{


    void inject(MessageListFragment_ fragment);

}
