/*
 * Holds the type to decode a subtype label with, plus its parent classes.
 */
package app.json2

import java.lang.reflect.Type

data class Types<out T : P, out P>(val type: Type, val parents: List<P>) {

}
