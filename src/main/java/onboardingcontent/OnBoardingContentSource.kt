package onboardingcontent

import contentpages.ContentPage
import eu.p1_2

interface OnBoardingContentSource {
    /**
     * Consumers receive the whole page list at once through p1_2.
     */
    val pages: p1_2<List<ContentPage>>
}
