/*
 * SQLite helper for a single favorite table of _id, zi, py and date-added rows. Its static helpers
 * all work through one lazily created shared instance. getInstance must run before any other
 * static method, because they read the instance field directly. queryFavorites lists rows newest
 * date first.
 */
package hugh.android.app.common;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class FavoriteDatabase
        extends SQLiteOpenHelper {
    public static FavoriteDatabase instance = null;

    private FavoriteDatabase(Context c) {
        super(c, "favorite_hugh", null, 1);
    }

    public static FavoriteDatabase getInstance(Context c) {
        if (instance == null) {
            instance = new FavoriteDatabase(c);
        }
        return instance;
    }

    public static void clearFavorites() {
        instance.getReadableDatabase().execSQL("delete from favorite");
    }

    public static void removeFavorite(String id) {
        // id must be a list ending in a comma, such as "3,7,"; the appended 0 closes it into "in
        // (3,7,0)".
        instance.getReadableDatabase().execSQL("delete from favorite where _id in (" + id + "0)");
    }

    public static void addFavorite(String[] favorite) {
        // Only favorite[0] to favorite[2] are read; favorite[0] must parse as an integer, and a
        // repeated id conflicts with the primary key.
        instance.getReadableDatabase().execSQL("insert into favorite(_id,zi,py,date) values(?,?,?,date('now'))",
                new Object[]{Integer.parseInt(favorite[0]), favorite[1], favorite[2]});
    }

    public static boolean isFavorite(int id) {
        Cursor rs = instance.getReadableDatabase().rawQuery("select * from favorite  where _id = " + id, null);
        boolean b;
        if (rs.getCount() > 0) {
            b = true;
        } else {
            b = false;
        }
        if (rs != null) {
            rs.close();
            rs = null;
        }
        return b;
    }

    public static Cursor queryFavorites() {
        // The caller owns the returned cursor and must close it.
        return instance.getReadableDatabase().rawQuery("select * from favorite order by date desc", null);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("create table favorite (_id integer primary key,zi text,py text,date datetime) ;");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
