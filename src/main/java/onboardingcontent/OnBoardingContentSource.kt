package onboardingcontent

import de.fenvatec.oneapp.pay.impl.data.model.PurchaseModel
import kotlinx.coroutines.flow.StateFlow

interface OnBoardingContentSource {
    /**
     * Consumers receive the whole purchase list at once through the StateFlow.
     */
    val pages: StateFlow<List<PurchaseModel>>
}
