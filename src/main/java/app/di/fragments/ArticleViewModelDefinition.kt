/*
 * Builds MainViewModel for Koin. The text config is fixed when this definition object is created.
 * The tracking, login, settings and HTTP dependencies are looked up from the calling scope on each
 * invocation.
 */
package app.di.fragments

import navigation.HttpClient
import login.LoginRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.presentation.MainViewModel
import app.display.SettingsRepository
import text.TabGraphList as TextConfig
import tracking.TrackingModule

class ArticleViewModelDefinition(private val module: TextConfig) :
   Function2<Scope, ParametersHolder, MainViewModel> {
   /**
    * The parameters are ignored, and scope.get throws if any of the four types has no definition
    * in the scope.
    */
   override fun invoke(scope: Scope, parameters: ParametersHolder) =
         MainViewModel(
               config = module,
               trackingModule = scope.get<TrackingModule>(),
               loginModule = scope.get<LoginRepository>(),
               themeProvider = scope.get<SettingsRepository>(),
               navigationModule = scope.get<HttpClient>()
         )
}
