package de.schwabo.newsapp.search

import app.build.BuildSettings
import newsapp.server.ContentServer

/**
 * One stand-in server for the tests of search and tracking, started on first use, which points
 * newsapp.baseUrl at it.
 */
object TestServer {
    val server: ContentServer by lazy {
        ContentServer().start().also { System.setProperty(BuildSettings.BASE_URL_PROPERTY, it.baseUrl) }
    }
}
