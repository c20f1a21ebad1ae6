/*
 * Queries over the stat table that together form an upload queue. Rows with uploadEnable 0 are
 * waiting, markUploading takes rows out of the queue, reset puts back every row not marked
 * successful, and deleteSessions and cleanUp remove finished rows.
 */
package com.telmeno.core.statistics.cache.repository;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * 统计缓存表的读写
 */
@Dao
public interface StatDao {

    /**
     * Inserting a sessionId that is already in the table replaces the whole row, flags included.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Stat stat);

    /** 等待上传的统计，按记录时间先后 */
    @Query("SELECT * FROM stat WHERE uploadEnable = 0 ORDER BY statCacheTime")
    List<Stat> queryAll();

    /** 等待上传的条数 */
    @Query("SELECT COUNT(*) FROM stat WHERE uploadEnable = 0")
    int count();

    /** 标记为正在上传 */
    @Query("UPDATE stat SET uploadEnable = 1 WHERE sessionId IN (:sessionIds)")
    void markUploading(List<String> sessionIds);

    /** 删除已确认上传的统计 */
    @Query("DELETE FROM stat WHERE sessionId IN (:sessionIds)")
    void deleteSessions(List<String> sessionIds);

    /** 没有确认的上传重新排队 */
    @Query("UPDATE stat SET uploadEnable = 0 WHERE uploadSuccess = 0")
    void reset();

    /** 删除已上传成功的统计 */
    @Query("DELETE FROM stat WHERE uploadSuccess = 1")
    void cleanUp();
}
