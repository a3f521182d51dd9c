/*
 * Its run always throws, because null!! raises a NullPointerException.
 */
package app.nav.action

class ThrowingAction : Action {
  override fun run(): Unit = throw null!!
}
