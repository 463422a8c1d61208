package app.qrcode

/**
 * A brand's own QR code scanner. app.di3.OptionalBrandedModule hands it out when the brand binds one (@Branded),
 * else null, and the core scanner pages are used.
 */
interface QrCodeScanner
