/*
 * A provider that returns a new ActionCommand on every call, through get() or newInstance().
 */
package app.pages;

import javax.inject.Provider;

public final class ActionCommandFactory implements Provider<ActionCommand> {
  @Override
  public ActionCommand get() {
    return new ActionCommand();
  }

  public static ActionCommand newInstance() {
    return new ActionCommand();
  }
}
