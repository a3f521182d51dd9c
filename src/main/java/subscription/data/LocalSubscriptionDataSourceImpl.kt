/*
 * Keeps one Subscription as a JSON string in the settings store under a single fixed key. A lazily
 * built Moshi instance serializes it on save and parses it on read, and both of those calls run on
 * the IO dispatcher. clear deletes the key on the caller's thread.
 */
package subscription.data

import app.display.SettingsStore
import app.json2.AdapterFactory
import app.settings.StringPref
import app.subscription.domain.SubscriptionStore
import com.squareup.moshi.Moshi
import json.ApiServicesRegistry
import de.fenvatec.oneapp.oneapp.login.impl.domain.entity.Subscription
import de.fenvatec.oneapp.oneapp.login.impl.domain.entity.SubscriptionJsonAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private const val KEY_SUBSCRIPTION = "key.subscription"

class LocalSubscriptionDataSourceImpl(
    private val settingsModule: SettingsStore,
    private val moshiAdapterRegistry: ApiServicesRegistry
) : SubscriptionStore {
    /**
     * Built on first use and then reused, this instance is registered with a factory that supplies
     * SubscriptionJsonAdapter for Subscription.
     */
    val moshi: Moshi by lazy {
        Moshi.Builder()
            .add(
                AdapterFactory(
                    Subscription::class.java
                ) { moshi: Moshi ->
                    SubscriptionJsonAdapter(
                        moshi
                    )
                }
            )
            .build()
    }

    override suspend fun getSubscription(): Subscription? = withContext(Dispatchers.IO) {
        // Returns null when nothing is stored; otherwise the JSON is parsed, and Moshi throws if
        // the text is malformed.
        settingsModule.get<String>(StringPref(KEY_SUBSCRIPTION))?.let {
            moshi.adapter(Subscription::class.java).fromJson(it)
        }
    }

    override suspend fun saveSubscription(subscription: Subscription) {
        withContext(Dispatchers.IO) {
            // Each save overwrites whatever subscription was stored before.
            settingsModule[StringPref(KEY_SUBSCRIPTION)] = moshi.adapter(Subscription::class.java).toJson(subscription)
        }
    }

    override fun clear() {
        // Removes the entry by its raw key string rather than through a StringPref.
        settingsModule.remove(KEY_SUBSCRIPTION)
    }

}
