package webview.token

/**
 * The web view that loads a page with the user's sign-in token; resolved from Koin and used as a WebView.
 */
interface TokenWebView
