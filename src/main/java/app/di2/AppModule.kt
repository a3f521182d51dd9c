/*
 * Registers this feature's Koin bindings: two app-wide singletons, a view model built from
 * caller-supplied podcast arguments, and a view factory found by a name qualifier.
 */
package app.di2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.audioplayer.AudioPlayerProvider
import app.audioplayer.AudioPlayerProviderImpl
import app.podcast.PodcastPlaceholder
import app.miniplayer.MiniPlayerView
import audio.playback.impl.AudioPlaybackFactory
import media.podcast.PodcastViewModel
import media.podcast.model.PodcastArguments
import news.article.api.ArticleDetailProvider
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Koin module with the bindings of this feature.
 */
val AppModule = module {

  /* Services & Models */
  single<ArticleDetailProvider> { AudioPlaybackFactory(get(), get()) }

  // A single instance is shared app-wide, and androidContext() needs Koin to have been started
  // with an Android context.
  single<AudioPlayerProvider> { AudioPlayerProviderImpl(androidContext()) }

  // The PodcastArguments must be passed as a parameter when the view model is requested.
  viewModel { (arguments: PodcastArguments) ->
    PodcastViewModel(arguments, get())
  }

  // Each request creates a new MiniPlayerView and must supply context and attrs in this order,
  // under PodcastPlaceholder's class name.
  factory<View>(named(PodcastPlaceholder::class.java.name)) { (context: Context, attrs: AttributeSet) ->
    MiniPlayerView(context, attrs, get())
  }
}
