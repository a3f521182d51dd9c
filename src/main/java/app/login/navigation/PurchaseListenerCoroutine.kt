/*
 * Refreshes tokens each time the products provider's pages flow emits, except for its first value.
 * With no provider it returns at once.
 */
package app.login.navigation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.drop

internal class PurchaseListenerCoroutine(
    private val controller: UserStateControllerImpl,
) {
    suspend operator fun invoke(
        scope: CoroutineScope,
    ) {
        val productsProvider = controller.productsProvider ?: return
        // drop(1) skips the initial emission, so only later page changes trigger a refresh.
        productsProvider.pages
            .drop(1)
            .collect {
                controller.refreshTokens(
                    accessToken = null,
                )
            }
    }
}
