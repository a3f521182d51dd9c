package app.content

import android.content.Context

/** The installed app as it names itself in support mails: package name and version name. */
class AppInfo private constructor() {
    fun appId(context: Context): String {
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        return "${context.packageName} $version"
    }

    companion object {
        val instance = AppInfo()
    }
}
