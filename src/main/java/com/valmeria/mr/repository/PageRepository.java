/*
 * SQLite cache of fetched chapter page data, one row per manga id and chapter name. The prefetch
 * job checks hasPages before fetching and stores the result with savePages. The pages.db file
 * opens on the first of these calls.
 */
package com.valmeria.mr.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.valmeria.mr.vo.Pages;

public class PageRepository extends SQLiteOpenHelper {

	public PageRepository(Context context) {
		super(context, "pages.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// savePages' CONFLICT_REPLACE matches rows on this composite primary key.
		db.execSQL("CREATE TABLE pages (mangaId INTEGER, chapterName TEXT, chapterImageUrl TEXT, data TEXT, PRIMARY KEY (mangaId, chapterName))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public boolean hasPages(int mangaId, String chapterName) {
		// Counts the matching rows. Any count above zero means the chapter is cached, even when
		// the row's data column is null.
		return DatabaseUtils.queryNumEntries(getReadableDatabase(), "pages", "mangaId = ? AND chapterName = ?",
				new String[]{String.valueOf(mangaId), chapterName}) > 0;
	}

	public void savePages(Pages pages) {
		ContentValues values = new ContentValues();
		values.put("mangaId", pages.getMangaId());
		values.put("chapterName", pages.getChapterName());
		values.put("chapterImageUrl", pages.getChapterImageUrl());
		values.put("data", pages.getData());
		// CONFLICT_REPLACE deletes any row with the same mangaId and chapterName, then inserts
		// this one. Saving a chapter twice therefore leaves one row that holds the latest values.
		getWritableDatabase().insertWithOnConflict("pages", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

}
