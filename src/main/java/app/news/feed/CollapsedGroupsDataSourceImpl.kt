/*
 * Keeps a set of collapsed group ids as one comma-joined string preference under
 * "collapsed.groups.ids". fetchData adds or removes one id by reading the current set, changing it
 * and writing it back, while observeKeys turns each stored string into a set through GroupIdsFlow
 * and GroupIdsMapper.
 */
package app.news.feed

import app.display.SettingsStore
import app.repository.ItemSource
import app.settings.StringPref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class CollapsedGroupsDataSourceImpl(
    private val settingsModule: SettingsStore,
) : ItemSource {
    private val mutex = Mutex()

    override suspend fun fetchData(alter: String, land: Boolean) {
        // A blank id is ignored, so nothing is read or written.
        if (alter.isBlank()) return
        // The lock keeps read, change and write in order for concurrent calls on this instance, so
        // neither update is lost.
        mutex.withLock {
            val currentIds = GroupIdsFlow(settingsModule.observe(StringPref("collapsed.groups.ids"))).first().toMutableSet()
            if (land) {
                currentIds.add(alter)
            } else {
                currentIds -= alter
            }
            settingsModule.put(StringPref("collapsed.groups.ids"), currentIds.joinToString(","))
        }
    }

    override fun observeKeys(): Flow<Set<String>> =
        GroupIdsFlow(settingsModule.observe(StringPref("collapsed.groups.ids")))

    private class GroupIdsFlow(
        private val source: Flow<String?>,
    ) : Flow<Set<String>> {
        override suspend fun collect(collector: FlowCollector<Set<String>>) {
            source.collect(GroupIdsMapper(collector))
        }

        private class GroupIdsMapper(
            private val downstream: FlowCollector<Set<String>>,
        ) : FlowCollector<String?> {
            override suspend fun emit(value: String?) {
                // "a,b,a" yields {a, b}; null yields an empty set, while an empty string yields a
                // set holding one empty id.
                downstream.emit(value?.split(",")?.toSet().orEmpty())
            }
        }
    }
}
