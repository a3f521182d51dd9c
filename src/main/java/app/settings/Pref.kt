package app.settings

/**
 * Typed key of a value in the app's SharedPreferences; r() gives the preference name.
 * The subclass (IntPref, LongPref, LongSetPref, BooleanPref, StringPref) tells the stored type.
 */
abstract class Pref {
    abstract fun r(): String
}
