/*
 * Room row for one cached statistics event, with its properties kept as JSON text. Room stores the
 * two booleans as 0 and 1, which are the values the DAO queries compare against.
 */
package com.telmeno.core.statistics.cache.repository;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 一条等待上报的统计事件
 */
@Entity(tableName = "stat")
public class Stat {

    /** 这条统计的编号 */
    @PrimaryKey
    @NonNull
    public String sessionId = "";
    public String eventName;
    /** 事件属性（JSON 文本） */
    public String content;
    /** 记录时间 */
    public long statCacheTime;
    /** 已交给上传（正在上传） */
    public boolean uploadEnable;
    /** 已上传成功 */
    public boolean uploadSuccess;

    @NonNull
    @Override
    public String toString() {
        return eventName + "(" + sessionId + ")";
    }
}
