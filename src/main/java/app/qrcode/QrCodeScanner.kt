package app.qrcode

/**
 * A brand's own QR code scanner. OptionalBrandedModule provides it when the brand binds one, else
 * null; no caller asks it for anything yet.
 */
interface QrCodeScanner
