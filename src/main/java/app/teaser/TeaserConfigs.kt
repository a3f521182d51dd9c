/*
 * Declares a teaser component holding a nested Config that pairs a ConsentFactory with a
 * PermissionChecker.
 */
package app.teaser

import app.viewmodel.TeaserComponent
import permissions.ConsentFactory
import permissions.PermissionChecker

class TeaserConfigs : TeaserComponent {

    data class Config(
        val labelResourceResolver: ConsentFactory,
        val clientSourceResolver: PermissionChecker
    ) {

    }


}
