/*
 * Saves purchases by wrapping the list in a PurchaseListModel, turning it into JSON with Moshi and
 * writing that string to the settings store under one fixed key.
 */
package app.purchase

import app.display.SettingsStore
import app.purchase.source.LocalPurchaseDataSource
import app.settings.StringPref
import de.fenvatec.oneapp.pay.impl.data.model.PurchaseListModel
import de.fenvatec.oneapp.pay.impl.data.model.PurchaseModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.squareup.moshi.Moshi

class LocalPurchaseDataSourceImpl(
    private val settingsModule: SettingsStore,
) : LocalPurchaseDataSource {
    /**
     * One Moshi instance is built per data source and reused by every store call.
     */
    private val serializer = Moshi.Builder().build()
    override suspend fun storePurchases(purchaseList: List<PurchaseModel>) {
        // The JSON step and the store write run on the IO dispatcher.
        withContext(Dispatchers.IO) {
            val json = serializer.adapter(PurchaseListModel::class.java)
                .toJson(PurchaseListModel(purchaseList))
            settingsModule.put(StringPref("key.purchase.list"), json)
        }
    }
}
