/*
 * Declares the Room operations on the tenant table. An insert that conflicts is skipped, and
 * deletion matches by primary key. The lookup never matches id 0, and one call clears the whole
 * table.
 */
package com.dalviNo.module.prebooking.database.daooperation;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.dalviNo.module.prebooking.database.table.TenantDetail;

@Dao
public interface TenantDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insertTenantData(TenantDetail entity);

    @Delete()
    int deleteTenantData(TenantDetail entity);

    @Query("SELECT * FROM tenant WHERE id = :id AND id !=0")
    TenantDetail getTenantDetail(int id);

    @Query("DELETE FROM tenant")
    int deleteAllTenantData();
}
