/*
 * Creates one DbCache per holder and hands it out with a row limit of at least 100. getDiskCache
 * raises any smaller limit, including the initial 0, to 100. setMaxCount stores the value as given
 * and returns the holder for chaining.
 */
package com.cyroza.engine.cache;

import android.content.Context;

public final class DbCacheHolder {
	private final com.cyroza.engine.cache.DbCache dbCache;

	public DbCacheHolder(Context context){
		dbCache = new com.cyroza.engine.cache.DbCache(context, (byte) 0);
	}

	public final com.cyroza.engine.cache.DbCache getDiskCache(){
		com.cyroza.engine.cache.DbCache dbCache2;
		if (com.cyroza.engine.cache.DbCache.getMaxCount(dbCache) < 100){
			dbCache2 = dbCache;
			com.cyroza.engine.cache.DbCache.setMaxCount(dbCache2, 100);
			return dbCache2;
		}
		else{
			dbCache2 = dbCache;
		}
		return dbCache2;
	}
	public final DbCacheHolder setMaxCount(int i){
		com.cyroza.engine.cache.DbCache.setMaxCount(dbCache, i);
		return this;
	}
}
