package app.pages;

import javax.inject.Provider;

public final class ActionCommandBuilderFactory implements Provider<ActionCommandBuilder> {
  private final Provider<ActionCommand> ac;

  public ActionCommandBuilderFactory(Provider<ActionCommand> ac) {
    this.ac = ac;
  }

  @Override
  public ActionCommandBuilder get() {
    // Every call returns a fresh builder sharing the one ActionCommand provider, so state from one
    // build never carries into another.
    return new ActionCommandBuilder(ac);
  }

  public static ActionCommandBuilder newInstance(Provider<ActionCommand> ac) {
    // Same as get() for callers that hold a provider but no factory.
    return new ActionCommandBuilder(ac);
  }
}
