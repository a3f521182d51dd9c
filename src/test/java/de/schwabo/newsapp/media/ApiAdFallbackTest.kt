/*
 * Checks ApiAd.createFallback: how each ViewState maps to the Ad's preload number, that each call
 * gives a new id, and that unit ids, sizes and targeting carry over.
 */
package de.schwabo.newsapp.media

import ads.model.Ad
import ads.model.AdSize
import app.viewstate.ViewState
import de.fenvatec.oneapp.oneapp.bannerad.model.ApiAd
import de.fenvatec.oneapp.oneapp.bannerad.model.ApiAdSize
import de.fenvatec.oneapp.oneapp.bannerad.model.ApiAdUnitIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class ApiAdFallbackTest {
    /**
     * Builds one ad with fixed unit ids, one 320×50 size and one targeting pair; only preload
     * varies.
     */
    private fun apiAd(preload: ViewState) = ApiAd(
        adUnitIds = ApiAdUnitIds("android-unit", null),
        sizes = listOf(ApiAdSize(320, 50)),
        preload = preload,
        targeting = mapOf("section" to "home"),
    )

    @Test
    fun preloadBecomesOneTwoOrThree() {
        // Traced pairwise: Initial gives 1, InView gives 2, Unknown gives 3.
        assertEquals(listOf(1, 2, 3), listOf(ViewState.Initial, ViewState.InView, ViewState.Unknown).map { (apiAd(it).createFallback() as Ad).preload })
    }

    @Test
    fun eachFallbackGetsItsOwnIdAndKeepsUnitSizesAndTargeting() {
        val source = apiAd(ViewState.InView)
        val first = source.createFallback() as Ad
        val second = source.createFallback() as Ad
        // Two fallbacks from the same source must not share an id.
        assertNotEquals(first.id, second.id)
        assertEquals("android-unit", first.adUnitIds.android)
        assertEquals(listOf(AdSize(width = 320, height = 50)), first.sizes)
        assertEquals(mapOf("section" to "home"), first.targeting)
    }
}
