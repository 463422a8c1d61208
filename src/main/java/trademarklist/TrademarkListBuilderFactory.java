/*
 * Creates a TrademarkListBuilder from a TrademarkList provider through its package-private
 * constructor.
 */
package trademarklist;

import javax.inject.Provider;

public final class TrademarkListBuilderFactory {
  public static TrademarkListBuilder create(Provider<TrademarkList> provider) {
    return new TrademarkListBuilder(provider);
  }
}
