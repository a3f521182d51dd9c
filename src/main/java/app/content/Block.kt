package app.content

/**
 * A piece of content: pages, articles and their parts are Blocks.
 */
interface Block
