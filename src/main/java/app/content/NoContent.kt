/*
 * Declares a single stateless Block instance with no fields.
 */
package app.content

object NoContent : Block
