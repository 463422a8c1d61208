/*
 * A provider that makes a new ActionCommandBuilder on each get(), all sharing the one
 * ActionCommand provider it was given; newInstance does the same without a factory object.
 */
package app.pages;

import javax.inject.Provider;

public final class ActionCommandBuilderFactory implements Provider<ActionCommandBuilder> {
  private final Provider<ActionCommand> commandProvider;

  public ActionCommandBuilderFactory(Provider<ActionCommand> commandProvider) {
    this.commandProvider = commandProvider;
  }

  @Override
  public ActionCommandBuilder get() {
    return new ActionCommandBuilder(commandProvider);
  }

  public static ActionCommandBuilder newInstance(Provider<ActionCommand> commandProvider) {
    return new ActionCommandBuilder(commandProvider);
  }
}
