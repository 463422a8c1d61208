/*
 * Supplies the conversation-list view model's class name as a string key, passing it through
 * ClassNameResolver.returnNonNull on every get() call.
 */
package app.conversation;

import javax.inject.Provider;

import app.inject.ClassNameResolver;

public final class ConversationListViewModelKeyProvider implements Provider<String> {
  @Override
  public String get() {
    return getViewModelKey();
  }

  public static String getViewModelKey() {
    return ClassNameResolver.returnNonNull(ConversationListClassNames.getViewModelClassName());
  }
}
