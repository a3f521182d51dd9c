/*
 * Checks how AppVersion parses and orders version strings, and how an InclusiveState becomes a
 * result state.
 */
package de.schwabo.newsapp.core

import app.content.AppVersion
import app.content.InclusiveState
import app.content.LoadState
import app.content.Optional
import app.content.toResultState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class AppVersionAndResultStateTest {

    @Test
    fun versionsOrderByNumbersAndPreReleaseRanksBelowRelease() {
        // Parts compare as numbers, so 2.10.0 is above 2.9.9. A pre-release ranks below its
        // release, and "+42" is ignored when comparing but kept by asString. A string that is no
        // version gives null.
        val min = AppVersion.create("2.10.0")!!
        assertTrue(min > AppVersion.create("2.9.9")!!)
        assertTrue(AppVersion.create("2.10.0-beta")!! < min)
        assertEquals(0, AppVersion.create("2.10.0+42")!!.compareTo(min))
        assertEquals("2.3.1-beta+42", AppVersion.create("2.3.1-beta+42")!!.asString())
        assertNull(AppVersion.create("latest"))
    }

    @Test
    fun failedReloadKeepsContentAndReportsTheError() {
        val error = IllegalStateException("offline")
        // Content and an error together give Success with the content, and the error is reported
        // beside it.
        val state = InclusiveState(Optional.Just("feed"), Optional.Just<Throwable>(error), false).toResultState()
        assertEquals(LoadState.Success("feed"), state.loadState)
        assertEquals(error, state.error)
        assertEquals(false, state.isRefreshing)
    }
}
