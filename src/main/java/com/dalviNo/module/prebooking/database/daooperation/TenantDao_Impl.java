/*
 * Reads and writes the tenant_detail table on the shared RoomDatabase. The constructor builds
 * three pieces once: an insert adapter, a delete-by-id adapter and a reusable delete-all
 * statement. Each write method runs its statement inside its own begin / mark-successful / end
 * transaction, so an exception thrown mid-write rolls back. getTenantDetail binds the tenant id
 * into a pooled query and maps at most the first row onto a new TenantDetail. Every method first
 * asserts that no suspending transaction is active.
 */
package com.dalviNo.module.prebooking.database.daooperation;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalviNo.module.prebooking.database.table.TenantDetail;

public final class TenantDao_Impl implements TenantDao {
    /**
     * All adapters and statements below are bound to this database, and every transaction here is
     * opened on it.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<TenantDetail> __insertionAdapterOfTenantDetail;

    private final EntityDeletionOrUpdateAdapter<TenantDetail> __deletionAdapterOfTenantDetail;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAllTenantData;

    public TenantDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTenantDetail = new EntityInsertionAdapter<TenantDetail>(__db) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so an unsaved entity gets a fresh
                // AUTOINCREMENT id from SQLite. OR IGNORE skips a clash with an existing id, as
                // TenantDao declares, instead of replacing the row.
                return "INSERT OR IGNORE INTO `tenant_detail` (`id`,`tenant_id`,`tenant_data`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TenantDetail value) {
                // Bind positions follow the column order of the INSERT: 1 is id, 2 is tenant_id
                // and 3 is tenant_data.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getTenantId());
                // tenant_data is the only column without NOT NULL, so a null string is stored as
                // SQL NULL through bindNull.
                if (value.getTenantData() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTenantData());
                }
            }
        };
        this.__deletionAdapterOfTenantDetail = new EntityDeletionOrUpdateAdapter<TenantDetail>(__db) {
            @Override
            public String createQuery() {
                // The row is matched on the primary key alone, so the tenant_id and tenant_data of
                // the passed entity are never compared.
                return "DELETE FROM `tenant_detail` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TenantDetail value) {
                stmt.bindLong(1, value.getId());
            }
        };
        // Compiled once, then lent out by acquire and returned by release, so repeated delete-all
        // calls reuse one statement.
        this.__preparedStmtOfDeleteAllTenantData = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM tenant_detail";
                return _query;
            }
        };
    }

    @Override
    public long insertTenantData(final TenantDetail tenantDetail) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the row id SQLite assigned, the explicit id when it was non-zero, or -1 when
            // the id already existed and the insert was skipped.
            final long _result = __insertionAdapterOfTenantDetail.insertAndReturnId(tenantDetail);
            // endTransaction commits only after this mark, so an exception from the insert skips
            // it and the insert is rolled back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int deleteTenantData(final TenantDetail data) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            // handle returns the number of rows removed: 1 when a row has the entity's id, 0 when
            // none does.
            _total +=__deletionAdapterOfTenantDetail.handle(data);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int deleteAllTenantData() {
        __db.assertNotSuspendingTransaction();
        // The statement is taken before the transaction opens and released in finally after it
        // ends, so it returns to reuse even on failure.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTenantData.acquire();
        __db.beginTransaction();
        try {
            // Returns how many rows were deleted: 3 for a table holding three tenants, 0 for an
            // empty table.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllTenantData.release(_stmt);
        }
    }

    @Override
    public TenantDetail getTenantDetail(final int tenantId) {
        // There is no LIMIT; if several rows share a tenant_id, only the first row the cursor
        // yields is returned.
        final String _sql = "SELECT * FROM tenant_detail WHERE tenant_id = ?";
        // Pooled query sized for one bind argument; it goes back to the pool in finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, tenantId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before reading, and an exception is
            // thrown if a column is absent.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenant_id");
            final int _cursorIndexOfTenantData = CursorUtil.getColumnIndexOrThrow(_cursor, "tenant_data");
            final TenantDetail _result;
            // moveToFirst is false when no row has this tenant_id, and the method then returns
            // null.
            if (_cursor.moveToFirst()) {
                _result = new TenantDetail();
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                _result.setTenantId(_cursor.getInt(_cursorIndexOfTenantId));
                // A NULL tenant_data comes back from getString as a Java null.
                _result.setTenantData(_cursor.getString(_cursorIndexOfTenantData));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
