/*
 * Holds one shared AppHolder reference, null until some code assigns it.
 */
package app.holder

class AppHolder {

    companion object {

        var instance: AppHolder? = null
    }
}
