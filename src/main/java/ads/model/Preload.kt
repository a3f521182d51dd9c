package ads.model

/** When an ad view is built: 1 ahead of time (initial), 2 once in view, 3 unknown. */
typealias Preload = Int
