package subscription.data

import app.display.SettingsStore
import app.json.Clock
import app.settings.StringPref
import app.subscription.domain.SubscriptionStore
import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.oneapp.login.impl.domain.entity.Subscription
import de.fenvatec.oneapp.oneapp.login.impl.domain.entity.SubscriptionJsonAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Load, store and clear all use this key. Changing it leaves subscriptions saved under the old key
 * unread.
 */
private const val KEY_SUBSCRIPTION = "key.subscription"

internal class LocalSubscriptionDataSourceImpl(
    private val settingsModule: SettingsStore,
    private val moshiAdapterRegistry: Clock
) : SubscriptionStore {
    /**
     * Built on first use, with the Subscription adapter registered.
     */
    val moshi: Moshi by lazy {
        Moshi.Builder()
            .add(
                moshiAdapterRegistry.createAdapterFactory(
                    Subscription::class.java, emptyList(), emptyList()
                ) { moshi: Moshi ->
                    SubscriptionJsonAdapter(
                        moshi
                    )
                }
            )
            .build()
    }

    override suspend fun loadSubscription(): Subscription? = withContext(Dispatchers.IO) {
        // Returns null when nothing is stored. Malformed JSON makes fromJson throw.
        settingsModule[StringPref(KEY_SUBSCRIPTION)]?.let {
            moshi.adapter(Subscription::class.java).fromJson(it)
        }
    }

    override suspend fun storeSubscription(subscription: Subscription) {
        withContext(Dispatchers.IO) {
            settingsModule[StringPref(KEY_SUBSCRIPTION)] = moshi.adapter(Subscription::class.java).toJson(subscription)
        }
    }

    override fun clear() {
        // Runs on the caller's thread, while load and store switch to IO.
        settingsModule.remove(KEY_SUBSCRIPTION)
    }

}
