package webview

/**
 * The offer page view of the pay feature, built by Koin from context, offer page and login callback.
 */
interface OfferPageWebView
