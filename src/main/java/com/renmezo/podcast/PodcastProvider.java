/*
 * Keeps podcast and news rows in two SQLite tables that share one schema. Each operation turns its
 * URI into a code with match. The code picks the table through TABLES[code - 1]. An even code
 * narrows the statement to the row whose _id is the URI's last segment, through where and
 * whereArgs. Query registers its URI on the returned cursor, and every write notifies that URI, so
 * open cursors see the change.
 */
package com.renmezo.podcast;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import java.util.HashMap;

/**
 * Podcasts and news items in SQLite. The application sets the URI matcher (1 podcasts, 2 one
 * podcast, 3 news, 4 one news item) and the projection map before the provider is queried.
 */
public class PodcastProvider extends ContentProvider {

	public static UriMatcher sUriMatcher;
	public static HashMap<String, String> sProjectionMap;

	/**
	 * Indexed by code - 1, so codes 1 and 2 read podcasts and codes 3 and 4 read news. A new URI
	 * kind needs an entry here, and the odd/even pairing, because where and getType use the
	 * parity.
	 */
	private static final String[] TABLES = {"podcasts", "podcasts", "news", "news"};

	private SQLiteOpenHelper mOpenHelper;

	@Override
	public boolean onCreate() {
		// The database file is opened on the first getReadableDatabase or getWritableDatabase
		// call, not here. The onUpgrade method is empty, so a higher version number changes no
		// tables.
		mOpenHelper = new SQLiteOpenHelper(getContext(), "podcast.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				// _id INTEGER PRIMARY KEY makes SQLite choose the id when the inserted values have
				// none, which is how every row inserted here gets its id.
				for (String table : new String[] {"podcasts", "news"}) {
					db.execSQL("CREATE TABLE " + table
							+ " (_id INTEGER PRIMARY KEY, title TEXT, description TEXT, url TEXT)");
				}
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		return true;
	}

	/** 1 to 4 as the matcher gives it; an unknown URI is an IllegalArgumentException. */
	private static int match(Uri uri) {
		int code = sUriMatcher.match(uri);
		if (code == UriMatcher.NO_MATCH) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		return code;
	}

	/** The selection, narrowed to the URI's _id for a single item (an even code). */
	private static String where(int code, String selection) {
		// concatenateWhere wraps both parts: for code 2 and selection "title=?" this gives
		// "(title=?) AND (_id=?)", and with a null selection just "_id=?".
		return code % 2 == 0 ? DatabaseUtils.concatenateWhere(selection, "_id=?") : selection;
	}

	/**
	 * The id goes after the caller's arguments, so it fills the "_id=?" that where appended last.
	 * For example, .../podcasts/2 with args {"x"} becomes {"x", "2"}.
	 */
	private static String[] whereArgs(int code, Uri uri, String[] selectionArgs) {
		return code % 2 == 0
				? DatabaseUtils.appendSelectionArgs(selectionArgs, new String[] {uri.getLastPathSegment()})
				: selectionArgs;
	}

	private void notifyChange(Uri uri) {
		getContext().getContentResolver().notifyChange(uri, null);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		int code = match(uri);
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		qb.setTables(TABLES[code - 1]);
		// With a projection map set, a null projection selects the map's columns.
		qb.setProjectionMap(sProjectionMap);
		Cursor c = qb.query(mOpenHelper.getReadableDatabase(), projection, where(code, selection),
				whereArgs(code, uri, selectionArgs), null, null, sortOrder);
		// Observers of this URI, such as the tabs' adapters, requery when a write below notifies
		// it.
		c.setNotificationUri(getContext().getContentResolver(), uri);
		return c;
	}

	@Override
	public String getType(Uri uri) {
		int code = match(uri);
		// For example, code 3 gives "vnd.android.cursor.dir/vnd.renmezo.news" and code 2 gives
		// "vnd.android.cursor.item/vnd.renmezo.podcasts".
		return (code % 2 == 0 ? "vnd.android.cursor.item/vnd.renmezo." : "vnd.android.cursor.dir/vnd.renmezo.")
				+ TABLES[code - 1];
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// insertOrThrow raises an SQLException instead of returning -1, so no notification goes
		// out for a failed row.
		long id = mOpenHelper.getWritableDatabase().insertOrThrow(TABLES[match(uri) - 1], null, values);
		Uri item = ContentUris.withAppendedId(uri, id);
		notifyChange(uri);
		return item;
	}

	/** All rows in one transaction, with one change notification instead of one a row. */
	@Override
	public int bulkInsert(Uri uri, ContentValues[] values) {
		String table = TABLES[match(uri) - 1];
		SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		// If any row throws, the finally ends the transaction without it being marked successful,
		// so every row is rolled back. The exception then skips the notification.
		db.beginTransaction();
		try {
			for (ContentValues row : values) {
				db.insertOrThrow(table, null, row);
			}
			db.setTransactionSuccessful();
		}
		finally {
			db.endTransaction();
		}
		notifyChange(uri);
		// Reaching this line means every row went in, so the count is the array length. An empty
		// array gives 0 and still notifies.
		return values.length;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int code = match(uri);
		// A collection URI with a null selection deletes every row, which is how PodcastApp.load
		// clears a table before refilling it.
		int count = mOpenHelper.getWritableDatabase().delete(TABLES[code - 1],
				where(code, selection), whereArgs(code, uri, selectionArgs));
		// Notifies even when count is 0.
		notifyChange(uri);
		return count;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		int code = match(uri);
		int count = mOpenHelper.getWritableDatabase().update(TABLES[code - 1], values,
				where(code, selection), whereArgs(code, uri, selectionArgs));
		notifyChange(uri);
		return count;
	}
}
