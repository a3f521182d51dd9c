package cache

import prefs.PrefsChangeListener

interface Fetcher {
  /**
   * configId may be omitted, in which case null is passed.
   */
  fun fetch(configId: String? = null): PrefsChangeListener
}
