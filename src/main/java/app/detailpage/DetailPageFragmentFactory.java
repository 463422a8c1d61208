/*
 * A Provider that returns a new DetailPageFragment on every get(), using its package-private
 * constructor.
 */
package app.detailpage;

import javax.inject.Provider;

public final class DetailPageFragmentFactory implements Provider<DetailPageFragment> {
  @Override
  public DetailPageFragment get() {
    return newInstance();
  }

  public static DetailPageFragment newInstance() {
    return new DetailPageFragment();
  }
}
