/*
 * Finds, installs and opens the dictionary SQLite file, and runs its lookups. The constructor
 * points databaseFilePath at the app's own databases folder. initDatabasePaths then picks the
 * active path: the external DAT file when storage is mounted, else the internal file. It reports
 * whether a file of the expected size is there. If not, getWritableDatabase creates the internal
 * file, copyDatabaseFromAssets rebuilds the active file from asset parts, and the paths are
 * checked again. openDatabase must run before any query, because every query uses the static
 * database field. All state is static and shared by every instance.
 */
package hugh.android.app.zidian;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import hugh.android.app.common.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class ZiDianDatabase extends SQLiteOpenHelper {
    public static String databaseDirectory = "/data/data/demo.android.app.zidian/databases/";
    /**
     * The main connection used by every query; it stays null until openDatabase is called.
     */
    public static SQLiteDatabase database = null;
    /**
     * A second connection, to the add-on DAT file, opened by openAddDatabase and closed by
     * closeAddDatabase.
     */
    public static SQLiteDatabase addDatabase = null;
    public static String sdcardPath = "";
    public static String databaseFilePath = databaseDirectory
            + "ZiDian.db";
    /**
     * Set to true when the add-on file is found on mounted storage; initDatabasePaths never resets
     * it to false.
     */
    public static boolean addDatFileExists = false;
    public static String addDatFilePath;
    public static String datFilePath;
    /**
     * The path openDatabase opens. initDatabasePaths sets it to datFilePath when storage is
     * mounted, else to databaseFilePath.
     */
    public static String activeDatabasePath = databaseFilePath;
    public static boolean sdcardMounted = false;
    public static String lookupKeyA = "zii";
    public static String lookupKeyB = "zij";
    private final Context appContext;

    public ZiDianDatabase(Context paramContext) {
        // Version 1, and onCreate and onUpgrade are empty, so the helper adds no tables; the
        // content comes from the asset copy.
        super(paramContext, "ZiDian.db", null, 1);
        this.appContext = paramContext;
        // The internal copy lives in this app's own databases folder, where the helper creates it.
        databaseFilePath = paramContext.getDatabasePath("ZiDian.db").getPath();
        databaseDirectory = new File(databaseFilePath).getParent() + "/";
        try {
            // If the check fails, for example when no file exists yet, the helper's internal file
            // is created, the assets are copied over activeDatabasePath and the paths are checked
            // again. The second check's result is ignored.
            if (!initDatabasePaths()) {
                getWritableDatabase();
                copyDatabaseFromAssets();
                initDatabasePaths();
            }
        } catch (IOException localIOException) {
            // A copy failure is only logged, and the constructor still returns normally.
            localIOException.printStackTrace();
            return;
        }
    }

    public static void closeAddDatabase() {
        // Null means the add-on database was never opened. Errors from close are swallowed.
        if (addDatabase != null)
            try {
                addDatabase.close();
                return;
            } catch (Exception localException) {
                return;
            }
    }

    public static void closeDatabase() {
        // The guards make this a no-op when the database was never opened or is already closed.
        if ((database != null) && (database.isOpen()))
            database.close();
    }

    public static boolean isDatabaseOpen() {
        return (database != null) && (database.isOpen());
    }

    public static Cursor queryByBihua(String paramString) {
        // Matches bihua exactly, with null read as empty and surrounding whitespace trimmed,
        // ordered by bushou. It returns fewer columns than the other queries.
        return database.query("zi", new String[]{"id", "zi", "wubi", "bushou",
                "bihua", "pinyin"}, "bihua = ?",
                new String[]{paramString == null ? "" : paramString.trim()},
                null, null, "bushou");
    }

    public static Cursor queryByCharacters(String paramString) {
        // One ? is built per parsed value, so the values are bound rather than spliced in. For
        // example, "'A','B'" gives "zi in (?,?)" bound to A and B. Null or empty input gives "zi
        // in ()".
        String[] values = splitValueList(paramString);
        StringBuilder placeholders = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (i > 0)
                placeholders.append(",");
            placeholders.append("?");
        }
        return database.query("zi", new String[]{"id", "zi", "py", "wubi",
                "bushou", "bihua", "pinyin", "jijie", "xiangjie"}, "zi in ("
                + placeholders + ")", values, null, null, null);
    }

    // splits a comma separated list of quoted or plain values
    private static String[] splitValueList(String list) {
        List<String> values = new ArrayList<String>();
        if (list == null)
            return new String[0];
        int n = list.length();
        int i = 0;
        while (i < n) {
            char c = list.charAt(i);
            // Commas and whitespace between values are skipped, so empty entries such as ",," add
            // nothing.
            if (c == ',' || Character.isWhitespace(c)) {
                i++;
            } else if (c == '\'' || c == '"') {
                StringBuilder sb = new StringBuilder();
                i++;
                while (i < n) {
                    char d = list.charAt(i);
                    if (d == c) {
                        if (i + 1 < n && list.charAt(i + 1) == c) {
                            sb.append(c);
                            i += 2;
                            continue;
                        }
                        i++;
                        break;
                    }
                    sb.append(d);
                    i++;
                }
                values.add(sb.toString());
            } else {
                // An unquoted value runs to the next comma and is trimmed; " A , B" yields A and
                // B.
                int end = list.indexOf(',', i);
                if (end < 0)
                    end = n;
                values.add(list.substring(i, end).trim());
                i = end;
            }
        }
        return values.toArray(new String[values.size()]);
    }

    public static Cursor queryByOrderNumber(String paramString) {
        // Substring search in jijie for the fixed label followed directly by the argument, ordered
        // by bihua. "12" also matches "123", and a % or _ inside the argument acts as a wildcard.
        return database.query(
                "zi",
                new String[]{"id", "zi", "py", "wubi", "bushou", "bihua",
                        "pinyin", "jijie", "xiangjie"},
                "jijie like ?",
                new String[]{"%笔顺编号：" + paramString + "%"},
                null, null, "bihua");
    }

    public static Cursor queryByPinyin(String paramString) {
        // py holds comma separated readings, and the four patterns match the argument as the whole
        // value, the last item, the first item or a middle item. For "ma", the values "ma",
        // "a,ma", "ma,b" and "a,ma,b" match, but "mao" does not.
        return database.query(
                "zi",
                new String[]{"id", "zi", "py", "wubi", "bushou", "bihua",
                        "pinyin", "jijie", "xiangjie"},
                "py = ? or py like ? or py like ? or py like ?",
                new String[]{paramString, "%," + paramString,
                        paramString + ",%", "%," + paramString + ",%"},
                null, null, "bihua");
    }

    public static Cursor queryByRadical(String paramString) {
        // Exact match on bushou, ordered by bihua.
        return database.query("zi", new String[]{"id", "zi", "py", "wubi",
                "bushou", "bihua", "pinyin", "jijie", "xiangjie"}, "bushou = ?",
                new String[]{paramString}, null, null, "bihua");
    }

    public static Cursor queryByWubi(String paramString) {
        // Each z becomes the LIKE single-character wildcard, so "azz" matches any three-character
        // value starting with a. A null argument throws on replace.
        return database.query("zi", new String[]{"id", "zi", "py", "wubi",
                "bushou", "bihua", "pinyin", "jijie", "xiangjie"},
                "wubi like ?", new String[]{paramString.replace("z", "_")},
                null, null, "bihua");
    }

    public static Cursor queryTable(String paramString1,
            String[] paramArrayOfString, String paramString2,
            String paramString3) {
        // The selection string is used as given, with no bound arguments.
        return database.query(paramString1, paramArrayOfString, paramString2,
                null, null, null, paramString3);
    }

    public static Cursor rawQuery(String paramString) {
        // The SQL string runs as given, with no bound arguments.
        return database.rawQuery(paramString, null);
    }

    public static void openAddDatabase() {
        // Flag 0 is OPEN_READWRITE with no create flag, so the file must already exist or the open
        // throws.
        addDatabase = SQLiteDatabase.openDatabase(addDatFilePath, null, 0);
    }

    public static void openDatabase() {
        // Opens whichever path initDatabasePaths chose last, read-write, so call initDatabasePaths
        // first.
        database = SQLiteDatabase.openDatabase(activeDatabasePath, null, 0);
    }

    public static boolean initDatabasePaths() {
        // Both DAT paths are rebuilt under the external storage root on each call, even when
        // storage is not mounted.
        File sdcard = Environment.getExternalStorageDirectory();
        sdcardPath = sdcard.toString();
        String storageState = Environment.getExternalStorageState();
        datFilePath = new StringBuilder(String.valueOf(sdcard.toString()))
                .append("/demo.android/ZiDian.DAT").toString();
        addDatFilePath = new StringBuilder(String.valueOf(sdcard.toString()))
                .append("/demo.android/ZiDianAdd.DAT").toString();
        boolean found;
        // Mounted storage wins: the active path becomes the external DAT file and the add-on file
        // is checked for.
        if (storageState.equals(Environment.MEDIA_MOUNTED)) {
            sdcardMounted = true;
            activeDatabasePath = datFilePath;
            File addDatFile = new File(addDatFilePath);
            if (addDatFile.exists()) {
                addDatFileExists = true;
            }
        } else {
            sdcardMounted = false;
            activeDatabasePath = databaseFilePath;
        }
        // With storage mounted the internal copy is deleted, so only one copy is kept.
        if (sdcardMounted) {
            File oldDb = new File(databaseFilePath);
            if (oldDb.exists()) {
                oldDb.delete();
            }
        }
        // This local File shadows the static database field; the open connection is not touched
        // here.
        File database = new File(activeDatabasePath);
        // the bundled database is recognised by its exact size
        if ((database.exists()) && (database.length() == 5055488L)) {
            found = true;
            // The outcome is also stored under DBC in AppConfig.settingsMap.
            AppConfig.settingsMap.put("DBC", "S!");
        } else {
            AppConfig.settingsMap.put("DBC", "F!");
            if (sdcardMounted)
                database.mkdirs();
            found = false;
        }
        return found;
    }

    // joins the asset parts x0..x21 into the database file
    void copyDatabaseFromAssets() throws IOException {
        // Writes to activeDatabasePath, so initDatabasePaths must have set it first. An existing
        // file there is removed before writing.
        String str = activeDatabasePath;
        File localFile = new File(str);
        if (localFile.exists())
            localFile.delete();
        OutputStream localFileOutputStream = new FileOutputStream(str);
        InputStream localInputStream = null;
        int i = 0;
        while (true) {
            // Parts x0 to x21, 22 assets in all, are appended in number order. A missing part
            // throws IOException and leaves a partial file.
            if (i > 21) {
                localFileOutputStream.flush();
                localFileOutputStream.close();
                localInputStream.close();
                return;
            }
            localInputStream = this.appContext.getAssets().open("x" + i);
            // Uses a 1 MB buffer per part; read returning -1 at the end of a part moves on to the
            // next part.
            byte[] arrayOfByte = new byte[1048576];
            while (true) {
                int j = localInputStream.read(arrayOfByte);
                if (j <= 0)
                    break;
                localFileOutputStream.write(arrayOfByte, 0, j);
            }
            i++;
        }
    }

    /**
     * Empty, because the tables come from the copied file, not from SQL here.
     */
    public final void onCreate(SQLiteDatabase paramSQLiteDatabase) {
    }

    /**
     * Empty, so a version change runs no migration.
     */
    public final void onUpgrade(SQLiteDatabase paramSQLiteDatabase,
            int paramInt1, int paramInt2) {
    }
}
