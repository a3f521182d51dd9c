package webview

/**
 * The web view that shows an article's web content; resolved from Koin and used as a WebView.
 */
interface ArticleWebView
