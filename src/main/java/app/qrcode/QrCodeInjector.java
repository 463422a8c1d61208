package app.qrcode;

/**
 * Members injection of the QR code pager page; its Hilt base (ViewPagerBaseFragment) casts the generated
 * component to this.
 */
public interface QrCodeInjector {
  void injectTabbedPagerFragment(TabbedPagerFragment fragment);
}
