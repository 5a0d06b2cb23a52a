package com.pritalia.app.db.dao;

import android.content.ContentValues;

import com.pritalia.app.db.bean.MessageBean;

import java.util.List;
import java.util.Map;

/**
 * 消息数据处理接口
 */

public interface MessageDaoInface
{
    /**
     * 添加一条数据
     * @param messageBean
     * @return
     */
    boolean addCache(MessageBean messageBean);

    /**
     * 查看一条数据
     * @param selection
     * @param selectionArgs
     * @return
     */
    Map<String, String> viewCache(String selection, String[] selectionArgs);

    /**
     * 查看多条数据
     * @param selection
     * @param selectionArgs
     * @return
     */
    List<Map<String, String>> listCache(String selection, String[] selectionArgs);

    /**
     * 更新一条数据
     * @param values
     * @param selection
     * @param selectionArgs
     * @return
     */
    boolean updateCache(ContentValues values, String selection, String[] selectionArgs);

    /**
     * 删除数据
     * @param selection
     * @param selectionArgs
     * @return
     */
    boolean deleteCache(String selection, String[] selectionArgs);

    /**
     * Unlike the other methods this returns nothing, so a caller cannot tell whether clearing
     * worked. Rows from viewCache and listCache come back as maps with String keys and String
     * values.
     */
    void clearFeedTable();

}
