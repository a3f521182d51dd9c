package app.koin

import app.config2.BuildMetadata
import app.config2.Environment
import app.content.AppVersion
import app.koin2.AppModules
import app.tenant.TenantThemeConfig
import json.ApiServicesRegistry
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module

/**
 * The app-wide definitions: the JSON registry every feature registered its types in (Moshi is built
 * from it), the back-end environment, the installed build, the tenant's theme and the data migration.
 */
class AppModuleDefinition(
    private val registry: ApiServicesRegistry,
    private val appConfig: AppModuleConfig,
) : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single<ApiServicesRegistry> { registry }
        module.single { Environment(tenantKey = appConfig.push.tenantKey) }
        module.single {
            // The version the force-update check compares with the config's minimum.
            val context = androidContext()
            val versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
            BuildMetadata(AppVersion.create(versionName) ?: AppVersion(), SUBSCRIPTION_URL, FEEDBACK_URL)
        }
        module.single { TenantThemeConfig() }
        module.includes(AppModules.appModule)
    }
}

private const val SUBSCRIPTION_URL = "https://www.newspaper.example/abo"
private const val FEEDBACK_URL = "https://www.newspaper.example/feedback"
