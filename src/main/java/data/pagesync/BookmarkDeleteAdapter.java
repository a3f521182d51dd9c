package data.pagesync;

import savedarticles.Bookmark;

import u4.i0_2;
import u4.r;

import z4.f_2;

/**
 * Matches on id only. Any Bookmark carrying the right id deletes the row, whatever its other
 * fields hold.
 */
public final class BookmarkDeleteAdapter extends r {
    public BookmarkDeleteAdapter(i0_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        return "DELETE FROM `bookmarks` WHERE `id` = ?";
    }

    @Override
    public final void e(f_2 statement, Object obj) {
        String str = ((Bookmark) obj).id;
        if (str == null) {
            statement.i0(1);
        } else {
            statement.r(1, str);
        }
    }
}
