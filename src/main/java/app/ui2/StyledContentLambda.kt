package app.ui2

import androidx.compose.runtime.Composer

final class StyledContentLambda(private val content: Function2<Composer, Int, Unit>, private val changed: Int) : Function2<Composer, Int, Unit> {

    override operator fun invoke(composer: Composer, flags: Int) {
        // Skip the content when nothing changed and the composer allows skipping
        if ((flags and 11) != 2 || !composer.skipping) {
            // Keeps bits 25–27 of changed, moved down: 0x06000000 becomes 0x06.
            content.invoke(composer, changed shr 24 and 0x0E)
        } else {
            composer.skipToGroupEnd()
        }
    }

}
