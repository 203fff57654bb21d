package com.dalviNo.module.prebooking.database.table;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The operator chosen on the operator list, kept for the car choice: its tenant id and its whole
 * search result as JSON. Table and column names are those of the committed TenantDao_Impl and
 * DB_Impl.
 */
@Entity(tableName = "tenant_detail")
public class TenantDetail {

    /**
     * Left at 0 for a new row, so the insert assigns a fresh id.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    @ColumnInfo(name = "tenant_id")
    private int tenantId;

    @ColumnInfo(name = "tenant_data")
    private String tenantData;

    public TenantDetail() {
    }

    public TenantDetail(int tenantId, String tenantData) {
        this.tenantId = tenantId;
        this.tenantData = tenantData;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTenantId() {
        return tenantId;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public String getTenantData() {
        return tenantData;
    }

    public void setTenantData(String tenantData) {
        this.tenantData = tenantData;
    }
}
