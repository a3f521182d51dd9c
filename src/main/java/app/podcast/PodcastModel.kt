/*
 * A podcast item is either one episode or a Queue whose replaceable list may nest further queues.
 * Every subtype carries a fixed timeoutMillis value of 100.
 */
package app.podcast

sealed class PodcastModel {
	data class Podcast(
		val id: String,
		val uri: String,
		val podcastTitle: String = "Auf den Punkt",
		val episodeTitle: String,
		val artworkUrl: String?,
	) : PodcastModel()

	data class Queue(
		var items: List<PodcastModel>,
	) : PodcastModel()

	val timeoutMillis: Long = 100L
}
