/*
 * Fixed sample data made of two hard-coded podcast episodes with remote audio and artwork
 * addresses, exposed only through the public sample list.
 */
package app.podcast

object SampleData {
    /**
     * Neither episode sets podcastTitle, so both take the default from PodcastModel.Podcast. An
     * artworkUrl is given here even though the type allows null.
     */
    private val sampleEpisode = PodcastModel.Podcast(
        id = "750-neue-episode",
        uri = "https://adn.podigee-cdn.net/adswizz/media/podcast_4477_auf_den_punkt_episode_470746_afghanistan_die_bundeswehr_zieht_ab_die_furcht_bleibt.mp3?awCollectionId=iqd_eeb25e&awEpisodeId=470746&source=webplayer&v=1625064789",
        episodeTitle = "Afghanistan: Die Bundeswehr zieht ab, die Furcht bleibt",
        artworkUrl = "https://images.podigee-cdn.net/400x,s1yuXn3Ha6wrBRLMPeYpRpzfUuYe8NFLzDoD1VO7IqnM=/https://cdn.podigee.com/uploads/u16330/c24bf1a1-e076-41a5-9ed6-3c11841edf50.png",
    )
    private val sampleEpisode2 = PodcastModel.Podcast(
        id = "751-neue-episode",
        uri = "https://adn.podigee-cdn.net/adswizz/media/podcast_4477_auf_den_punkt_episode_470748_unwetter_warum_kracht_und_regnet_es_gerade_so_oft.mp3?awCollectionId=iqd_eeb25e&awEpisodeId=470748&source=webplayer&v=1625149629",
        episodeTitle = "Unwetter: Warum kracht und regnet es gerade so oft?",
        artworkUrl = "https://images.podigee-cdn.net/400x,sRFWsBvWKgUF-wr2rxEKsBs-MN9x1oCx8ffigVmWERvs=/https://cdn.podigee.com/uploads/u16330/8cce4c27-108b-4f11-97b9-98bd38891c4e.png",
    )

    /**
     * The order is fixed: index 0 holds the episode whose id starts with 750, and index 1 holds
     * the one starting with 751.
     */
    val sample = listOf(
        sampleEpisode,
        sampleEpisode2,
    )
}
