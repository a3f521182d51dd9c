package app.di

import app.login.AlreadyLoggedInToast

object StorageSingleDefinition : Function2<xv.a_2, uv.a_2, AlreadyLoggedInToast> {
    /**
     * The parameter list is unused. Only the scope is passed on.
     */
    override fun invoke(first: xv.a_2, second: uv.a_2): AlreadyLoggedInToast {
        val first1 = first
        return AlreadyLoggedInToast(ev.a_2.c(first1))
    }
}
