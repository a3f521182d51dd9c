// Stands in for androidx.room:room-paging's LimitOffsetPagingSource (room-paging is not served here):
// pages a Room query with LIMIT/OFFSET and invalidates itself when one of its tables changes.
package androidx.room.paging

import android.database.Cursor
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class LimitOffsetPagingSource<Value : Any>(
    private val sourceQuery: RoomSQLiteQuery,
    private val db: RoomDatabase,
    vararg tables: String,
) : PagingSource<Int, Value>() {
    private val observer = object : InvalidationTracker.Observer(tables) {
        override fun onInvalidated(tables: Set<String>) = invalidate()
    }
    private val registered = AtomicBoolean(false)

    /**
     * Counts and pages in two separate queries and returns a Page even if invalidate() ran
     * meanwhile, whereas room-paging's source answers LoadResult.Invalid once invalidated.
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Value> = withContext(Dispatchers.IO) {
        if (registered.compareAndSet(false, true)) db.invalidationTracker.addWeakObserver(observer)
        val offset = params.key ?: 0
        val total = run(RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM ( ${sourceQuery.sql} )", sourceQuery.argCount)) {
            if (it.moveToFirst()) it.getInt(0) else 0
        }
        val rows = run(RoomSQLiteQuery.acquire("SELECT * FROM ( ${sourceQuery.sql} ) LIMIT ? OFFSET ?", sourceQuery.argCount + 2), params.loadSize.toLong(), offset.toLong()) {
            convertRows(it)
        }
        LoadResult.Page(
            data = rows,
            prevKey = if (offset > 0) maxOf(0, offset - params.loadSize) else null,
            nextKey = if (offset + rows.size < total) offset + rows.size else null,
            itemsBefore = offset,
            itemsAfter = maxOf(0, total - offset - rows.size),
        )
    }

    private fun <T> run(query: RoomSQLiteQuery, vararg extra: Long, read: (Cursor) -> T): T {
        query.copyArgumentsFrom(sourceQuery)
        extra.forEachIndexed { i, value -> query.bindLong(sourceQuery.argCount + 1 + i, value) }
        return try {
            db.query(query).use(read)
        } finally {
            query.release()
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Value>): Int? =
        state.anchorPosition?.let { maxOf(0, it - state.config.initialLoadSize / 2) }

    protected abstract fun convertRows(cursor: Cursor): List<Value>
}
