/*
 * Supplies the concrete database behind DB. It creates the open helper that creates, migrates and
 * validates the schema at version 2, an invalidation tracker over both tables, a wipe of all rows,
 * and lazily built DAOs. On open, RoomOpenHelper compares the identity hash stored in
 * room_master_table with the one given here. When the stored version is older, it runs migrations
 * and then calls onValidateSchema to check each live table column by column against the expected
 * layout. Each DAO is built at most once per database, double-checked under this object's lock.
 */
package com.dalviNo.module.prebooking.database.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.dalviNo.module.prebooking.database.daooperation.SearchCarDao;
import com.dalviNo.module.prebooking.database.daooperation.SearchCarDao_Impl;
import com.dalviNo.module.prebooking.database.daooperation.TenantDao;
import com.dalviNo.module.prebooking.database.daooperation.TenantDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class DB_Impl extends DB {
    /**
     * Cached DAO instances; volatile so the unlocked read in the getters sees a fully constructed
     * object.
     */
    private volatile SearchCarDao _searchCarDao;

    private volatile TenantDao _tenantDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The version passed to the delegate must match the schema described below. Of the two
        // strings after the delegate, the first must equal the value written to room_master_table
        // in createAllTables.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The column list must agree exactly with the map in onValidateSchema, or a
                // freshly created database would fail its own check.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `search_car` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `form_date_time` TEXT, `to_date_time` TEXT, `city_name` TEXT, `car_flow_type` TEXT, `from_address` TEXT, `to_address` TEXT, `car_setting_capacity` TEXT, `trip_way_type` TEXT, `is_multi_city` INTEGER NOT NULL, `sa_selected_multi_city` TEXT, `mode_of_payment` TEXT, `tenant_name` TEXT, `traveller_name` TEXT, `traveller_emailId` TEXT, `traveller_mobile` TEXT, `from_address_lat_lng` TEXT, `to_address_lat_lng` TEXT, `car_type` TEXT, `tenant_id` INTEGER NOT NULL, `car_name` TEXT, `state_name` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `tenant_detail` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tenant_id` INTEGER NOT NULL, `tenant_data` TEXT)");
                // room_master_table holds a single row, id 42. INSERT OR REPLACE overwrites that
                // row instead of adding another, so the stored hash is always the current one.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2b82edc4d6b83e254ce82d9f45b9905d')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Used for destructive recreation: both tables are dropped, then every registered
                // callback is told through onDestructiveMigration.
                _db.execSQL("DROP TABLE IF EXISTS `search_car`");
                _db.execSQL("DROP TABLE IF EXISTS `tenant_detail`");
                // mCallbacks is null when no callbacks were added to the builder, so each loop
                // here guards against it.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The open connection is stored before the tracker starts, so later database calls
                // and the tracker both use it.
                mDatabase = _db;
                // Starts change tracking on this connection, so writes to search_car or
                // tenant_detail notify registered observers.
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each entry gives name, declared type, NOT NULL flag, primary-key position (1 for
                // id, 0 for the rest) and no default. The 22 entries match the 22 columns in
                // CREATE TABLE.
                final HashMap<String, TableInfo.Column> _columnsSearchCar = new HashMap<String, TableInfo.Column>(22);
                _columnsSearchCar.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchCar.put("form_date_time", new TableInfo.Column("form_date_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchCar.put("to_date_time", new TableInfo.Column("to_date_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchCar.put("city_name", new TableInfo.Column("city_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchCar.put("car_flow_type", new TableInfo.Column("car_flow_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchCar.put("from_address", new TableInfo.Column("from_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchCar.put("to_address", new TableInfo.Column("to_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchCar.put("car_setting_capacity", new TableInfo.Column("car_setting_capacity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchCar.put("trip_way_type", new TableInfo.Column("trip_way_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Besides id, only is_multi_city and tenant_id are NOT NULL here, matching the
                // INTEGER NOT NULL columns in the CREATE statement.
                _columnsSearchCar.put("is_multi_city", new TableInfo.Column("is_multi_city", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchCar.put("sa_selected_multi_city", new TableInfo.Column("sa_selected_multi_city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchCar.put("mode_of_payment", new TableInfo.Column("mode_of_payment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchCar.put("tenant_name", new TableInfo.Column("tenant_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchCar.put("traveller_name", new TableInfo.Column("traveller_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchCar.put("traveller_emailId", new TableInfo.Column("traveller_emailId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchCar.put("traveller_mobile", new TableInfo.Column("traveller_mobile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchCar.put("from_address_lat_lng", new TableInfo.Column("from_address_lat_lng", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchCar.put("to_address_lat_lng", new TableInfo.Column("to_address_lat_lng", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchCar.put("car_type", new TableInfo.Column("car_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchCar.put("tenant_id", new TableInfo.Column("tenant_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchCar.put("car_name", new TableInfo.Column("car_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // This is the column MIGRATION_1_2 adds; a version-1 file that skipped that
                // migration fails this comparison.
                _columnsSearchCar.put("state_name", new TableInfo.Column("state_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSearchCar = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSearchCar = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSearchCar = new TableInfo("search_car", _columnsSearchCar, _foreignKeysSearchCar, _indicesSearchCar);
                // TableInfo.read loads the live table's columns, foreign keys and indices, and
                // equals compares all of them with the expected layout.
                final TableInfo _existingSearchCar = TableInfo.read(_db, "search_car");
                // The first mismatch returns at once with both layouts in the message, and Room
                // stops the open with it. tenant_detail is not checked when search_car already
                // fails.
                if (!_infoSearchCar.equals(_existingSearchCar)) {
                    return new RoomOpenHelper.ValidationResult(false, "search_car(com.dalviNo.module.prebooking.database.table.SearchCarInfo).\n"
                            + " Expected:\n" + _infoSearchCar + "\n"
                            + " Found:\n" + _existingSearchCar);
                }
                final HashMap<String, TableInfo.Column> _columnsTenantDetail = new HashMap<String, TableInfo.Column>(3);
                _columnsTenantDetail.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTenantDetail.put("tenant_id", new TableInfo.Column("tenant_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTenantDetail.put("tenant_data", new TableInfo.Column("tenant_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTenantDetail = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTenantDetail = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTenantDetail = new TableInfo("tenant_detail", _columnsTenantDetail, _foreignKeysTenantDetail, _indicesTenantDetail);
                final TableInfo _existingTenantDetail = TableInfo.read(_db, "tenant_detail");
                if (!_infoTenantDetail.equals(_existingTenantDetail)) {
                    return new RoomOpenHelper.ValidationResult(false, "tenant_detail(com.dalviNo.module.prebooking.database.table.TenantDetail).\n"
                            + " Expected:\n" + _infoTenantDetail + "\n"
                            + " Found:\n" + _existingTenantDetail);
                }
                // Both tables match, so opening continues.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "2b82edc4d6b83e254ce82d9f45b9905d", "92211090cf0c999d1041f656aed35da1");
        // The helper configuration carries the context, the database file name and the callback
        // above. The configured factory then builds the actual SQLite helper from it.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no full-text shadow tables or views, so both maps are empty and the tracker
        // watches just the two real tables.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "search_car","tenant_detail");
    }

    @Override
    public void clearAllTables() {
        // Room's main-thread guard runs first, because the wipe and VACUUM below can take long on
        // a large file.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // DELETE removes the rows but not SQLite's AUTOINCREMENT counters. If the last
            // search_car id was 7, the next insert still gets 8.
            _db.execSQL("DELETE FROM `search_car`");
            _db.execSQL("DELETE FROM `tenant_detail`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the commit, the write-ahead log is checkpointed into the main file so VACUUM
            // can reclaim the freed space. The returned cursor is closed immediately.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction, so it is skipped when an outer
            // transaction is still open around this call.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public SearchCarDao getSearchCarDao() {
        // Fast path with no locking once the DAO exists.
        if (_searchCarDao != null) {
            return _searchCarDao;
        } else {
            // Locks on this database and checks again, so two threads arriving together share one
            // SearchCarDao_Impl.
            synchronized(this) {
                if(_searchCarDao == null) {
                    _searchCarDao = new SearchCarDao_Impl(this);
                }
                return _searchCarDao;
            }
        }
    }

    @Override
    public TenantDao getTenantDao() {
        if (_tenantDao != null) {
            return _tenantDao;
        } else {
            // Same double-checked pattern as getSearchCarDao, so each database gets exactly one
            // TenantDao_Impl.
            synchronized(this) {
                if(_tenantDao == null) {
                    _tenantDao = new TenantDao_Impl(this);
                }
                return _tenantDao;
            }
        }
    }
}
