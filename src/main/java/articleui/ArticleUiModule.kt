package articleui

import android.text.method.LinkMovementMethod
import android.view.View
import app.di.PresenterFactoryDefinition
import app.di.ViewDefinitionD
import app.di.ViewDefinitionH
import app.di.ViewDefinitionJ
import app.ui.text.ButtonViewImpl
import app.ui.text.ScalableLabelImageView
import app.ui.text.ScalableTextView
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The article screens' own views (text that follows the font size, label images, buttons), looked
 * up by class name like the shared views, and the link handling of their texts.
 */
object ArticleUiModule {
    val module = module {
        factory<View>(named(ScalableTextView::class.java.name), ViewDefinitionJ)
        factory<View>(named(ScalableLabelImageView::class.java.name), ViewDefinitionH)
        factory<View>(named(ButtonViewImpl::class.java.name), ViewDefinitionD)
        factory<LinkMovementMethod>(definition = PresenterFactoryDefinition)
    }
}
