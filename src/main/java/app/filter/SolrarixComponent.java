package app.filter;

public interface SolrarixComponent {
  /**
   * Injection entry point for SolrarixFragment.
   */
  void inject(SolrarixFragment hallFragment);
}
