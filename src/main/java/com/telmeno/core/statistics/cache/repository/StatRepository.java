/*
 * Lazily builds the one StatDatabase for the process, stored as core_stat_cache.db, and hands out
 * its DAO.
 */
package com.telmeno.core.statistics.cache.repository;

import android.content.Context;

import androidx.room.Room;

import com.telmeno.core.base.AppContextHolder;

/**
 * 统计缓存库的入口（第一次使用时打开数据库）
 */
public final class StatRepository {

    private static final String DATABASE_NAME = "core_stat_cache.db";

    private static volatile StatDatabase database;

    private StatRepository() {
    }

    public static StatDatabase getDatabase() {
        if (database == null) {
            synchronized (StatRepository.class) {
                if (database == null) {
                    Context context = AppContextHolder.getContext();
                    // The first call needs AppContextHolder to hold a context. Since no migrations
                    // are given, a schema version change drops and recreates the table, which
                    // loses any events not yet uploaded.
                    database = Room.databaseBuilder(context, StatDatabase.class, DATABASE_NAME)
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return database;
    }

    public static StatDao getDao() {
        return getDatabase().statDao();
    }
}
