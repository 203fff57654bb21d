/*
 * Declares the Room operations on the search_car table. Inserts abort on a key conflict and
 * updates are matched by primary key. Reads return either every row or only the row whose id is 1.
 */
package com.dalviNo.module.prebooking.database.daooperation;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.dalviNo.module.prebooking.database.table.SearchCarInfo;

import java.util.List;

@Dao
public interface SearchCarDao {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    long insertData(SearchCarInfo entity);

    @Update
    int updateSearchCarInfo(SearchCarInfo entity);
    @Query("SELECT * FROM search_car")
    List<SearchCarInfo> getAllSearchCarInfo();
    @Query("SELECT * FROM search_car WHERE id = 1")
    SearchCarInfo getSearchCarInfo();
}
