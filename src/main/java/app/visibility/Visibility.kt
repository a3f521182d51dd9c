package app.visibility

/** Which environment the consent campaigns are read from; PUBLIC is the live one. */
enum class Visibility { PUBLIC }
