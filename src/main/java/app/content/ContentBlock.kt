package app.content

// The gallery's name for a Block.
typealias ContentBlock = Block
