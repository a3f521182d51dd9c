package news.embed.binding

import android.widget.LinearLayout

/** Binding of layout news_consent_guard (written by hand: no view binding generator here). */
class ConsentGuardViewBinding(val root: LinearLayout)
