package solrarix;

/**
 * SolraRixFragmentBase.inject casts its generated component to this type.
 */
public interface SolraRixFragmentComponent {
  void inject(SolraRixFragment solraRixFragment);
}
