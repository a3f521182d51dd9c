/*
 * Loads an animated-vector XML resource once per resId, collects a name and animation resource for
 * each "target" element, then parses the root vector XML and combines it with those targets. The
 * combined object and the playing flag feed a painter that PainterImage draws. A DisposableEffect
 * launches a coroutine that sets playing to true and cancels it on dispose.
 */
package app.animation.vector

import android.content.res.Resources
import android.content.res.TypedArray
import android.util.Xml

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.c2_2
import androidx.compose.ui.platform.z_2

import ads.vq0

import j1.t_2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch

import org.xmlpull.v1.XmlPullParser

import qc.b0_2

/**
 * Shows the animated-vector drawable [resId]. While the composition is active, a coroutine
 * on the main dispatcher drives its animation state.
 */
@Composable
fun AnimatedVectorIcon(
    resId: Int,
    contentDescription: String,
    modifier: Modifier = Modifier,
) {
    // playing starts false, so the first frame is built with it off; setting it from the effect
    // causes a recomposition with it on.
    var playing by remember { mutableStateOf(false) }

    val context = LocalContext.current
    val resources = context.resources
    val theme = context.theme

    // Parse the animated-vector XML and build the compiled animation object once.
    val avd = remember(resId) {
        val parser = resources.getXml(resId)
        b0_2.p(parser)
        val attrs = Xml.asAttributeSet(parser)
        val animators = mutableListOf<y.b_2>()
        // Without a theme, attributes are read through Resources, which does not resolve theme
        // attribute references.
        val a: TypedArray = theme?.obtainStyledAttributes(attrs, vq0.K, 0, 0)
            ?: resources.obtainAttributes(attrs, vq0.K)
        try {
            // This is read before the loop moves the parser, because the attribute set follows the
            // parser's current element.
            val drawableRes = a.getResourceId(0, Resources.ID_NULL)

            parser.next()
            // The loop ends at the closing animated-vector tag or when b0_2.l returns true.
            while (!b0_2.l(parser) &&
                !(parser.eventType == XmlPullParser.END_TAG &&
                    parser.name == "animated-vector")
            ) {
                if (parser.eventType == XmlPullParser.START_TAG &&
                    parser.name == "target"
                ) {
                    // Each target gets its own TypedArray from the same attrs, which now reflect
                    // this target element.
                    val ta = theme?.obtainStyledAttributes(attrs, vq0.L, 0, 0)
                        ?: resources.obtainAttributes(attrs, vq0.L)
                    try {
                        // A target without a name gets an empty string instead of null.
                        val name = ta.getString(0) ?: ""
                        val animId = ta.getResourceId(1, Resources.ID_NULL)
                        val vectors =
                            x.b_2.a(theme, resources, animId)
                        animators.add(y.b_2(name, vectors))
                    } finally {
                        ta.recycle()
                    }
                }
                // Advancing at the end of the loop means the START_TAG check sees each event once.
                parser.next()
            }

            // Parse the root vector drawable asset.
            val vdParser = resources.getXml(drawableRes)
            // If drawableRes stayed ID_NULL, the getXml call above throws and the outer finally
            // still recycles a and closes the parser.
            try {
                c2_2.b(vdParser)
                val vdAsset = a0.h_2.i(theme, resources, vdParser)
                y.a_2(vdAsset.a, animators)
            } finally {
                vdParser.close()
            }
        } finally {
            a.recycle()
            parser.close()
        }
    }

    val vector = avd.a
    val painter = t_2.c(
        vector.b,
        vector.c,
        vector.d,
        vector.e,
        vector.a,
        vector.g,
        vector.h,
        true,
        x.a_2(playing, avd, 384, x.i_2.b),
    )

    val animScope = rememberCoroutineScope()

    PainterImage(
        painter = painter,
        contentDescription = contentDescription,
        modifier = modifier,
    )

    // When this local changes, the old job is cancelled and a new one sets playing again.
    DisposableEffect(z_2.d_4.current) {
        // Runs while the effect is active; the job is cancelled on dispose.
        val job = animScope.launch(Dispatchers.Main) {
            playing = true
            // This keeps the job alive until onDispose cancels it.
            awaitCancellation()
        }
        onDispose { job.cancel() }
    }
}
