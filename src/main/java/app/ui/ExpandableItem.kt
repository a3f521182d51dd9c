/*
 * Draws one full-width list row with a title on the left and, on the right, a divider and a
 * chevron button. A ConstraintLayout places the title between a 5% start guideline and a spacer
 * that sits before the chevron group, which is pinned to a 5% end guideline. The caller owns the
 * expanded state and passes it in as isExpanded, while the row only reports taps through
 * onEntryClicked and onToggleItem.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.animation.vector.Text as AppText
import app.animation.vector.Divider as DividerRv
import app.tenant.LocalColors
import app.tenant.LocalDimensions
import app.tenant.LocalTypography
import de.schwabo.newsapp.R

@Composable
fun ExpandableItem(
    name: String,
    isExpanded: Boolean,
    isToggleable: Boolean = true,
    onEntryClicked: () -> Unit,
    onToggleItem: () -> Unit,
){
    val d = LocalDimensions.current
    val c = LocalColors.current
    val t = LocalTypography.current
    // The row is at least d.space2 tall, even when the padded title measures shorter.
    val modifier = Modifier.fillMaxWidth().defaultMinSize(minHeight = d.space2)

    ConstraintLayout(
        modifier = modifier
    ){
        // The article reference is only constrained when isToggleable is true; otherwise it stays
        // unused.
        val (article, title, spacer, chevron) = createRefs()
        val startGuideline = createGuidelineFromStart(0.05f)
        val endGuideline = createGuidelineFromEnd(0.05f)

        AppText(
            name,
            c.primary,
            t.title1,
            Modifier
                .padding(vertical = d.space3)
                .constrainAs(title) {
                    // With fillToConstraints and a bias of 0, the title takes exactly the gap
                    // between the start guideline and the spacer and sits at its left edge, so a
                    // long name cannot push the chevron out.
                    width = Dimension.fillToConstraints
                    linkTo(
                        start = startGuideline,
                        top = parent.top,
                        end = spacer.start,
                        bottom = parent.bottom,
                        horizontalBias = 0f
                    )
                }
        )
        Spacer(
            modifier = Modifier.width(d.textSpacing).constrainAs(spacer) {
                end.linkTo(chevron.start)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            }
        )
        // When isToggleable is false, onEntryClicked is never attached, so only the chevron button
        // reacts to taps.
        if(isToggleable){
            // Clickable area spanning the entry up to the toggle controls
            Box(
                modifier = Modifier.constrainAs(article) {
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                    // The Box ends at chevron.start, so the chevron button keeps its own clicks.
                    linkTo(
                        start = parent.start,
                        top = parent.top,
                        end = chevron.start,
                        bottom = parent.bottom
                    )
                }.clickable { onEntryClicked() }
            )
        }
        Row(
            modifier = Modifier.constrainAs(chevron) {
                end.linkTo(endGuideline)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            },
            verticalAlignment = Alignment.CenterVertically
        ){
            DividerRv(Modifier.height(24.dp).width(1.dp), c.divider)
            Spacer(modifier = Modifier.width(d.dividerSpacing))
            // The chosen pair selects the drawable and tint together, so the icon and its color
            // always switch at the same time.
            val (toggleDrawable, toggleTint) = if (isExpanded) {
                R.drawable.shared_ic_expand_more_paddingless to c.iconExpanded
            } else {
                R.drawable.shared_ic_expand_less_paddingless to c.iconCollapsed
            }
            IconButton(onClick = onToggleItem) {
                Icon(
                    painter = painterResource(toggleDrawable),
                    contentDescription = null,
                    tint = toggleTint
                )
            }
        }
    }
}
