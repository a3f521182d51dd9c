/*
 * Declares a single untyped value property for content items.
 */
package onboardingcontent

interface ContentItem {
    val value: Any
}
