package media.podcast.model

import app.podcast.PodcastPlaceholder

/** The podcast player is opened with the placeholder block it stands for. */
typealias PodcastArguments = PodcastPlaceholder
