/*
 * Turns the app's navigation config and consent vendors back into the API model types. Each link
 * element keeps its name and maps its optional tracking through TrackingMapper and its optional
 * reference through toApiReference, leaving either null when absent.
 */
package app.mapping

import app.config2.NavigationElement
import app.config2.SourcePointVendor
import app.reference.toApiReference
import de.fenvatec.oneapp.core.config.impl.data.source.model.ApiNavigation
import de.fenvatec.oneapp.core.config.impl.data.source.model.ApiSourcePointVendor
import tracking.TrackingMapper

/**
 * Section and SubSection recurse into their children. The when must stay exhaustive over
 * every element type.
 */
fun NavigationElement.toApiNavigation(): ApiNavigation = when (this) {
    is NavigationElement.LinkElement.TopLevel ->
        ApiNavigation.Entry.TopLevel(name = name, tracking = tracking?.let { TrackingMapper.toApiTracking(it) }, reference = reference?.let { toApiReference(it) })
    is NavigationElement.Section ->
        ApiNavigation.Section(name = name, elements = elements.map { it.toApiNavigation() })
    is NavigationElement.LinkElement.SectionEntry ->
        ApiNavigation.Entry.SectionEntry(name = name, tracking = tracking?.let { TrackingMapper.toApiTracking(it) }, reference = reference?.let { toApiReference(it) })
    is NavigationElement.LinkElement.SubSection ->
        ApiNavigation.Entry.SubSection(name = name, tracking = tracking?.let { TrackingMapper.toApiTracking(it) }, reference = reference?.let { toApiReference(it) }, elements = elements.map { it.toApiNavigation() })
    is NavigationElement.LinkElement.SubSectionEntry ->
        ApiNavigation.Entry.SubSectionEntry(name = name, tracking = tracking?.let { TrackingMapper.toApiTracking(it) }, reference = reference?.let { toApiReference(it) })
}

/**
 * Copies only id and restartRequired, the same two fields from which ConfigToDomain builds a
 * SourcePointVendor.
 */
fun SourcePointVendor.toApiVendor(): ApiSourcePointVendor = ApiSourcePointVendor(
    id = id,
    restartRequired = restartRequired,
)
