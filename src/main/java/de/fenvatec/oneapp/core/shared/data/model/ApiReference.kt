/*
 * Models the three kinds of article link the API sends, native, web and mailto, as subclasses of a
 * sealed type. Each maps to the matching ArticleReference through toReference and can also stand
 * in as a Block through createFallback.
 */
package de.fenvatec.oneapp.core.shared.data.model

import api.fallback.FallbackProvider
import app.content.ArticleReference
import app.content.Block
import com.squareup.moshi.JsonClass

sealed class ApiReference: FallbackProvider {

  abstract fun toReference(): ArticleReference

  @JsonClass(generateAdapter = true)
  data class Native(
      val type: String,
      val id: String?
  ): ApiReference() {

    /**
     * Native keeps both type and a nullable id, while Web and MailTo drop their type and keep only
     * href and, for Web, isTrusted.
     */
    override fun createFallback(): Block = ArticleReference.NativeReference(type, id)

    override fun toReference(): ArticleReference {
      return ArticleReference.NativeReference(
          type = type,
          id = id
      )
    }

  }

  @JsonClass(generateAdapter = true)
  data class Web(
      val type: String,
      val href: String,
      val isTrusted: Boolean
  ): ApiReference() {

    override fun createFallback(): Block = ArticleReference.WebReference(href, isTrusted)

    override fun toReference(): ArticleReference {
      return ArticleReference.WebReference(
          href = href,
          isTrusted = isTrusted
      )
    }

  }

  @JsonClass(generateAdapter = true)
  data class MailTo(
      val type: String,
      val href: String
  ): ApiReference() {

    override fun createFallback(): ArticleReference.MailToReference {
      return ArticleReference.MailToReference(href)
    }

    /**
     * Delegates to createFallback, so both methods yield an equal MailToReference built from href
     * alone.
     */
    override fun toReference(): ArticleReference {
      return createFallback()
    }

  }
}
