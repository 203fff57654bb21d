/*
 * Gives callers one object for the search_car and tenant tables: it stores, reads and updates
 * car-search rows, and stores, looks up and deletes tenant rows, by handing each call to the
 * matching DAO from DB.getDatabase. Every method runs its DAO call directly on the calling thread
 * and returns what the DAO returns. The fields searchCarInfo and tenantDetail keep the last row
 * read and are overwritten on each read.
 */
package com.dalviNo.module.prebooking.database.daooperation;

import android.app.Activity;
import android.util.Log;

import com.dalviNo.module.prebooking.database.db.DB;
import com.dalviNo.module.prebooking.database.table.SearchCarInfo;
import com.dalviNo.module.prebooking.database.table.TenantDetail;

import java.util.List;

public class CURDOperation {
    private Activity activity;
    private DB appDatabase;
    private SearchCarInfo searchCarInfo;
    private TenantDetail tenantDetail;
    private static final String TAG="CURDOperation";
    public CURDOperation(Activity activity) {
        this.activity = activity;
        // The database object is fetched once here, and every later method goes through it.
        appDatabase = DB.getDatabase(activity);
    }

    public void insertSearchCarData(SearchCarInfo mSearchCarInfo) {
        appDatabase.getSearchCarDao().insertData(mSearchCarInfo);
    }
    public SearchCarInfo getSearchCarInfo()
    {
        searchCarInfo = appDatabase.getSearchCarDao().getSearchCarInfo();
        // This only logs the connection state after the read; the returned value does not depend
        // on it.
        if(appDatabase.isOpen())
            Log.e(TAG,"isOpen");
        else if(appDatabase.inTransaction())
            Log.e(TAG,"inTransaction");
        return searchCarInfo;
    }
    public List<SearchCarInfo> getAllSearchCarInfo()
    {
        List<SearchCarInfo> searchCarInfoList = appDatabase.getSearchCarDao().getAllSearchCarInfo();
        if(appDatabase.isOpen())
            Log.e(TAG,"isOpen");
        else if(appDatabase.inTransaction())
            Log.e(TAG,"inTransaction");
        return searchCarInfoList;
    }
    public void updateSearchCarInfo(SearchCarInfo mSearchCarInfo) {
        appDatabase.getSearchCarDao().updateSearchCarInfo(mSearchCarInfo);
    }
    public void insertTenantData(TenantDetail mTenantDetail)
    {
        appDatabase.getTenantDao().insertTenantData(mTenantDetail);
    }
    public TenantDetail searchTenantData(int id)
    {
        // Yields null when id is 0 or when no tenant row has that id, because the query also
        // requires id != 0.
        tenantDetail = appDatabase.getTenantDao().getTenantDetail(id);
        return tenantDetail;
    }
    public void deleteTenantDetail(TenantDetail mTenantDetail)
    {
        appDatabase.getTenantDao().deleteTenantData(mTenantDetail);
    }
    public void deleteAllTenantData()
    {
        appDatabase.getTenantDao().deleteAllTenantData();
    }
}
