package de.schwabo.newsapp.search

import de.schwabo.newsapp.startStandInServer
import newsapp.server.ContentServer

/**
 * One stand-in server for the tests of search and tracking, started on first use, which points
 * newsapp.baseUrl at it.
 */
object TestServer {
    val server: ContentServer by lazy { startStandInServer() }
}
