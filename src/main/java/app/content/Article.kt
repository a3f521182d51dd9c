/*
 * Contract for an article block: optional tracking data plus ordered child blocks.
 */
package app.content

interface Article: Block {
    val metadata: Tracking?
    val blocks: List<Block>
}
