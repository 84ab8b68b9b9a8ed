/*
 * Stores scan results as rows of the cloud_cache table, reached through a ProviderAccessor and
 * keyed by each record's fast hash. Reads go through the two lookup methods: one matches on fast
 * hash, the other on package name plus signing hashes. Each matching row is rebuilt by readEntry
 * and merged into the caller's record. Writes go through store and storeAll, which filter records
 * by state and turn them into column values with toValues, so toValues and readEntry together
 * define the row layout. deleteOutdated trims the table by modify_time using maxCount, which
 * DbCacheHolder and TieredCache set.
 */
package com.cyroza.engine.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.cyroza.engine.context.ProviderAccessor;
import com.cyroza.engine.util.Logger2;
import com.cyroza.engine.scan.core.AppInfo;
import com.cyroza.engine.scan.core.FileRecord;
import com.cyroza.engine.scan.core.util.LocaleHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public final class DbCache implements CacheStore
{
	/**
	 * Row limit read by deleteOutdated; volatile so that a value set through either setter is seen
	 * by the next trim on any thread.
	 */
	private volatile int maxCount;

	/**
	 * Finds the first row whose fast_hash equals the record's, rebuilds it with readEntry and
	 * merges it into the given record before returning it. An empty or null hash skips the query
	 * and returns null. A missing row, or any exception during the query or read, also gives null,
	 * and the cursor is closed in every case.
	 */
	@Override
	public final FileRecord lookup(FileRecord record)
	{
		String fileHash = record.getFastHash();
		boolean empty = TextUtils.isEmpty(fileHash);
		FileRecord result = null;
		if (!empty)
		{
			Cursor query = null;
			String where = String.format(Locale.getDefault(), "%s = ?", "fast_hash");
			try{
				query = database.query("cloud_cache", null, where, new String[]{fileHash}, null);
				if (query != null && query.moveToNext()){
					result = readEntry(query);
					FileRecord.merge(record, result);
				}
			} catch (Exception ignored){
			} finally {
				if (query != null){
					query.close();
				}
			}
		}
		return result;
	}

	/**
	 * Provider access shared by every read, write and delete; created once in the constructor.
	 */
	private final ProviderAccessor database;

	private DbCache(Context context){
		database = new ProviderAccessor(context);
	}

	/**
	 * Public constructor used by DbCacheHolder; it delegates to the private one.
	 */
	public DbCache(Context context, byte b){
		this(context);
	}

	/**
	 * Flag 0 falls through to the fast-hash lookup, flag 1 searches by package and signing hashes,
	 * and any other value returns null. Flag 1 needs a package name and at least one non-empty key
	 * hash or keyset hash. Each non-empty hash adds an AND clause, so pkg a with an empty key hash
	 * and keyset hash k gives "pkg = ? AND keyset_hash = ?" with arguments [a, k]. Only the first
	 * matching row is read and merged, and failures give null.
	 */
	@Override
	public final FileRecord lookup(FileRecord record, int flags)
	{
		FileRecord result = null;
		if (flags != 0) {
			if (flags == 1)
			{
				String pkgName = record.appInfo.getPackageName();
				String keyHash = record.newKeyHash;
				String setHash = record.keysetHash;
				if (!TextUtils.isEmpty(pkgName) && (!TextUtils.isEmpty(keyHash) || !TextUtils.isEmpty(setHash)))
				{
					Cursor cursor = null;

					StringBuffer where = new StringBuffer(String.format(Locale.getDefault(), "%s = ?", "pkg"));
					List<String> whereArgs = new ArrayList();
					whereArgs.add(pkgName);
					String uri = "cloud_cache";
					String key = "new_keyhash";
					List<String> whereArgs2 = whereArgs;
					StringBuffer where2 = where;
					String key2 = keyHash;
					String tag = "keyset_hash";
					appendCondition(where2, (List) whereArgs2, key, key2);
					appendCondition(where2, (List) whereArgs2, tag, setHash);
					ProviderAccessor accessor = database;
					// Sized after both conditions are appended, so it holds every bound argument.
					String[] strArr = new String[whereArgs2.size()];
					try{
						cursor = accessor.query(uri, null, where2.toString(), (String[]) whereArgs2.toArray(strArr), null);
						if (cursor != null && cursor.moveToNext()){
							result = readEntry(cursor);
							FileRecord.merge(record, result);
						}
					} catch (Exception ignored){
					} finally {
						if (cursor != null) {
							cursor.close();
						}
					}
				}
			}
			else {
				return null;
			}
			return result;
		}
		return lookup(record);
	}

	/**
	 * Adds the clause and its argument only for a non-empty value, so placeholders and arguments
	 * stay equal in count and order.
	 */
	private static void appendCondition(StringBuffer where, List<String> whereArgs, String key, String maybeString){
		if (!TextUtils.isEmpty(maybeString)){
			where.append(String.format(Locale.getDefault(), " AND %s = ?", new Object[]{key}));
			whereArgs.add(maybeString);
		}
	}
	/**
	 * Reads every row into a map keyed by fast hash; when two rows share a hash, the later row
	 * replaces the earlier one. On an exception the error is logged and the rows read so far are
	 * returned, so callers get a possibly partial map rather than null.
	 */
	@Override
	public final HashMap loadAll()
	{
		Cursor cursor = null;
		HashMap<String, FileRecord> fileRecordHashMap = new HashMap<>();
		try {
			cursor = database.query("cloud_cache", null, null, null, null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					FileRecord record = readEntry(cursor);
					fileRecordHashMap.put(record.getFastHash(), record);
				}
			}
			return fileRecordHashMap;
		} catch (Exception e) {
			Logger2.log(e);
			return fileRecordHashMap;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}
	/**
	 * The cursor's current row must hold every column read here; the lookup and loadAll callers
	 * query with a null projection.
	 */
	private static FileRecord readEntry(Cursor query){
		FileRecord record = new FileRecord(query.getString(query.getColumnIndex("fast_hash")));
		record.appInfo.path = query.getString(query.getColumnIndex("path"));
		record.appInfo.setPackageName(query.getString(query.getColumnIndex("pkg")));
		record.hash = query.getString(query.getColumnIndex("hash"));
		record.virusName = query.getString(query.getColumnIndex("virus_name"));
		record.appInfo.certHash = query.getString(query.getColumnIndex("cert_hash"));
		String currentLanguage = LocaleHelper.getLanguage();
		String storedLanguage = query.getString(query.getColumnIndex("language"));
		// The stored app name is only reused when it was saved in the current language
		if (currentLanguage != null && currentLanguage.equals(storedLanguage)){
			record.appInfo.setAppName(query.getString(query.getColumnIndex("app_name")));
		}
		record.category = query.getInt(query.getColumnIndex("category"));
		record.modifyTime = query.getLong(query.getColumnIndex("modify_time"));
		record.state = query.getInt(query.getColumnIndex("state"));
		record.apkSize = query.getLong(query.getColumnIndex("apk_size"));
		record.mfMd5 = query.getString(query.getColumnIndex("mf_md5"));
		record.newKeyHash = query.getString(query.getColumnIndex("new_keyhash"));
		record.appInfo.versionName = query.getString(query.getColumnIndex("version_name"));
		record.appInfo.versionCode = query.getInt(query.getColumnIndex("version_code"));
		record.signBlockHash = query.getString(query.getColumnIndex("signblock_hash"));
		record.keysetHash = query.getString(query.getColumnIndex("keyset_hash"));
		// Bit 1 maps to primaryFlag and bit 2 to secondaryFlag, mirroring toValues; for example, a
		// stored 3 sets both.
		int flags = query.getInt(query.getColumnIndex("flag"));
		if ((flags & 1) != 0){
			record.appInfo.primaryFlag = true;
		}
		if ((flags & 2) != 0){
			record.appInfo.secondaryFlag = true;
		}
		// States 3 and 10 with no virus name get the label W; otherwise the label is the virus
		// name, which may be null.
		if ((record.state == 3 || record.state == 10) && TextUtils.isEmpty(record.virusName)){
			record.appInfo.riskLabel = "W";
		} else {
			record.appInfo.riskLabel = record.virusName;
		}
		return record;

}

	/**
	 * Static accessors let DbCacheHolder read and set the limit; the setter returns the value it
	 * stored.
	 */
	public static int getMaxCount(DbCache cache){
		return cache.maxCount;
	}

	public static int setMaxCount(DbCache cache, int maxCount){
		cache.maxCount = maxCount;
		return maxCount;
	}

	// Keeps only the newest maxCount rows by deleting everything at or before the cut-off time
	@Override
	public final void deleteOutdated()
	{
		String[] projection = new String[]{"modify_time"};
		Cursor cursor = database.query("cloud_cache", projection, null, null, "modify_time DESC");
		// A null cursor, or a table already within the limit, leaves every row in place.
		if (cursor == null) {
			return;
		}
		if (cursor.getCount() <= maxCount) {
			cursor.close();
			return;
		}
		// Positions are zero-based, so with maxCount 100 and 150 rows this lands on the 101st
		// newest row. Deleting every row at or before its time leaves the 100 newer rows, or fewer
		// when several rows share that time.
		if (!cursor.moveToPosition(maxCount)) {
			cursor.close();
			return;
		}
		long modifyTime = cursor.getLong(cursor.getColumnIndex("modify_time"));
		cursor.close();
		String where = String.format(Locale.getDefault(), "%s <= ?", new Object[]{"modify_time"});
		database.delete("cloud_cache", where, new String[]{String.valueOf(modifyTime)});
	}

	/**
	 * States 2, 3, 4, 5 and 10 are always written; 8 and 11 are written only when lookup(record,
	 * 0) finds no row with that hash; any other state is ignored. When a row is found, that lookup
	 * still merges it into the record even though nothing is written. The method is synchronized
	 * with storeAll on this instance.
	 */
	@Override
	public final synchronized void store(FileRecord record){
		int state = record.state;
		switch (state) {
			case 10:
			case 2:
			case 3:
			case 4:
			case 5:
				break;
			case 8:
			case 11:
				// These states are only written when no row with this hash exists yet
				if (lookup(record, 0) == null) {
					break;
				}
				return;
			default:
				return;
		}
		// A record without a fast hash is skipped, because the hash is the key in the where
		// clause.
		String fileHash = record.getFastHash();
		if (!TextUtils.isEmpty(fileHash)) {
			String where = String.format(Locale.getDefault(), "%s = ?", new Object[]{"fast_hash"});
			ContentValues values = toValues(record);
			database.updateDirect("cloud_cache", values, where, new String[]{fileHash});
		}
	}

	/**
	 * Unlike store, this writes states 8 and 11 with no existence check. Each record is first
	 * updated in place, and values that match no row are collected for one bulk insert. A null or
	 * empty list does nothing.
	 */
	@Override
	public final synchronized void storeAll(List fileRecords){
		if (!(fileRecords == null || fileRecords.isEmpty())) {
			List<ContentValues> valuesList = new ArrayList<>();
			String where = String.format(Locale.getDefault(), "%s = ?", new Object[]{"fast_hash"});
			for (FileRecord record : (List<FileRecord>) fileRecords) {
				switch (record.state) {
					case 4:
					case 10:
					case 3:
					case 2:
					case 5:
					case 8:
					case 11:
						break;
					default:
						continue;
				}
				String fileHash = record.getFastHash();
				if (!TextUtils.isEmpty(fileHash)) {
					ContentValues values = toValues(record);
					// Rows that could not be updated are inserted in one batch afterwards
					if (database.update("cloud_cache", values, where, new String[]{fileHash}) <= 0) {
						valuesList.add(values);
					}
					// Package info is cleared only after the values are built, so it does not
					// affect the stored row; states 8 and 11 keep it.
					if (record.state != 8 && record.state != 11) {
						record.appInfo.setPackageInfo(null);
					}
				}
			}
			if (!valuesList.isEmpty()) {
				database.bulkInsert("cloud_cache", (ContentValues[]) valuesList.toArray(new ContentValues[valuesList.size()]));
			}
		}
	}

	/**
	 * Maps a record to the columns readEntry reads back. The language saved is the one current at
	 * write time, which readEntry compares before restoring app_name.
	 */
	private static ContentValues toValues(FileRecord record){
		ContentValues values = new ContentValues();
		values.put("path", record.appInfo.path);
		values.put("pkg", record.appInfo.getPackageName());
		values.put("hash", record.hash);
		values.put("fast_hash", record.getFastHash());
		values.put("virus_name", record.virusName);
		values.put("danger_level", Integer.valueOf(record.dangerLevel));
		values.put("app_name", record.appInfo.getAppName());
		values.put("cert_hash", record.appInfo.certHash);
		values.put("language", LocaleHelper.getLanguage());
		values.put("category", Integer.valueOf(record.category));
		values.put("modify_time", Long.valueOf(record.modifyTime));
		values.put("state", Integer.valueOf(record.state));
		values.put("apk_size", Long.valueOf(record.apkSize));
		values.put("mf_md5", record.mfMd5);
		values.put("new_keyhash", record.newKeyHash);
		values.put("version_name", record.appInfo.versionName);
		values.put("version_code", Long.valueOf(record.appInfo.versionCode));
		values.put("signblock_hash", record.signBlockHash);
		values.put("keyset_hash", record.keysetHash);
		AppInfo appInfo = record.appInfo;
		// Packs primaryFlag into bit 1 and secondaryFlag into bit 2, so both true gives 3.
		int flag = appInfo.primaryFlag ? 1 : 0;
		values.put("flag", Integer.valueOf(appInfo.secondaryFlag ? flag | 2 : flag));
		return values;
	}

	/**
	 * Instance setter used by TieredCache.resize; it applies no minimum.
	 */
	public final void setMaxCount(int i) {
		this.maxCount = i;
	}

}
