/*
 * Models the navigation tree as it arrives from the API and turns it into NavigationElement values
 * for the app. Each concrete type's toModel returns its createFallback result, so both paths build
 * the same element. Section and SubSection hold child lists and convert them by calling toModel on
 * each non-null child, which recurses through the whole tree. The other entries map name, tracking
 * and reference one to one, with tracking going through TrackingMapper via the file-private
 * extension at the bottom.
 */
package de.fenvatec.oneapp.core.config.impl.data.source.model

import com.squareup.moshi.JsonClass
import de.fenvatec.oneapp.core.shared.data.model.ApiReference
import de.fenvatec.oneapp.core.shared.data.model.ApiTracking
import api.fallback.FallbackProvider
import app.config2.NavigationElement
import tracking.TrackingMapper

/**
 * Sealed, so every concrete node is one of the five data classes below, and each satisfies
 * FallbackProvider by building its own NavigationElement subtype.
 */
sealed class ApiNavigation : FallbackProvider {

    abstract fun toModel(): NavigationElement

    @JsonClass(generateAdapter = true)
    data class Section(
        val type: String = "section",
        val name: String,
        val elements: List<ApiNavigation?>,
    ) : ApiNavigation() {

        /**
         * Null children are dropped rather than failing the section: elements [TopLevel, null,
         * SubSection] yield a Section with two elements, with the SubSection's own children
         * converted in the same pass.
         */
        override fun createFallback(): NavigationElement.Section = NavigationElement.Section(
            name = name,
            elements = elements.mapNotNull { it?.toModel() },
        )

        override fun toModel(): NavigationElement = createFallback()
    }

    /**
     * Groups the link-carrying nodes; each maps to a NavigationElement.LinkElement subtype and
     * keeps a nullable tracking and reference, which stay null in the model when absent.
     */
    sealed class Entry : ApiNavigation() {

        @JsonClass(generateAdapter = true)
        data class TopLevel(
            val type: String = "topLevelEntry",
            val name: String,
            val tracking: ApiTracking?,
            val reference: ApiReference?,
        ) : Entry() {

            override fun createFallback(): NavigationElement.LinkElement.TopLevel = NavigationElement.LinkElement.TopLevel(
                name = name,
                tracking = tracking?.toTracking(),
                reference = reference?.toReference(),
            )

            override fun toModel(): NavigationElement = createFallback()
        }

        @JsonClass(generateAdapter = true)
        data class SectionEntry(
            val type: String = "sectionEntry",
            val name: String,
            val tracking: ApiTracking?,
            val reference: ApiReference?,
        ) : Entry() {

            override fun createFallback(): NavigationElement.LinkElement.SectionEntry =
                NavigationElement.LinkElement.SectionEntry(
                    name = name,
                    tracking = tracking?.toTracking(),
                    reference = reference?.toReference(),
                )

            override fun toModel(): NavigationElement = createFallback()
        }

        @JsonClass(generateAdapter = true)
        data class SubSection(
            val type: String = "subSection",
            val name: String,
            val tracking: ApiTracking?,
            val reference: ApiReference?,
            val elements: List<ApiNavigation?>,
        ) : Entry() {

            /**
             * Unlike Section, a SubSection carries a link and children at once, and its null
             * children are filtered out the same way.
             */
            override fun createFallback(): NavigationElement.LinkElement.SubSection = NavigationElement.LinkElement.SubSection(
                name = name,
                tracking = tracking?.toTracking(),
                reference = reference?.toReference(),
                elements = elements.mapNotNull { it?.toModel() },
            )

            override fun toModel(): NavigationElement = createFallback()
        }

        @JsonClass(generateAdapter = true)
        data class SubSectionEntry(
            val type: String = "subSectionEntry",
            val name: String,
            val tracking: ApiTracking?,
            val reference: ApiReference?,
        ) : Entry() {

            override fun createFallback(): NavigationElement.LinkElement.SubSectionEntry =
                NavigationElement.LinkElement.SubSectionEntry(
                    name = name,
                    tracking = tracking?.toTracking(),
                    reference = reference?.toReference(),
                )

            override fun toModel(): NavigationElement = createFallback()
        }
    }
}

/**
 * Kept private to this file, so only the navigation models use this shorthand for TrackingMapper.
 */
private fun ApiTracking.toTracking() = TrackingMapper.toTracking(this)
