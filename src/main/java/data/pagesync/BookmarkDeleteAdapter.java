/*
 * Prepares the delete used by BookmarkDaoImpl.countItems. Only the bookmark's id is bound, so a
 * null id binds NULL; id = NULL matches no row in SQL, and nothing is deleted.
 */
package data.pagesync;

import savedarticles.Bookmark;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class BookmarkDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public BookmarkDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `bookmarks` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        String str = ((Bookmark) obj).getId();
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
    }
}
