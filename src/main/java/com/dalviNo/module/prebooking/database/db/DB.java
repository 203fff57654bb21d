/*
 * Declares the Room database, with accessors for its two DAOs and a migration from version 1 to 2.
 * It also holds one lazily built instance per process, which callers reach through getDatabase.
 */
package com.dalviNo.module.prebooking.database.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.dalviNo.module.prebooking.database.daooperation.SearchCarDao;
import com.dalviNo.module.prebooking.database.daooperation.TenantDao;

public abstract class DB extends RoomDatabase {
    public abstract SearchCarDao getSearchCarDao();

    public abstract TenantDao getTenantDao();

    public static final String DB_NAME = "app_db";

    /**
     * volatile makes the double-checked locking in getDatabase publish a fully built instance to
     * other threads.
     */
    private static volatile DB INSTANCE;

    /**
     * Adds a nullable state_name column, so existing search_car rows get NULL there. Room refuses
     * to open a version-1 file without this step, because no destructive fallback is configured.
     */
    static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE search_car ADD COLUMN state_name TEXT");
        }
    };

    @Override
    public boolean isOpen() {
        return super.isOpen();
    }

    @Override
    public boolean inTransaction() {
        return super.inTransaction();
    }

    // Return a singleton instance of this class
    public static DB getDatabase(Context context) {
        // The first check skips the lock once the instance exists; the second, inside the lock,
        // stops two racing threads from both building one.
        if (INSTANCE == null) {
            synchronized (DB.class) {
                if (INSTANCE == null) {
                    // The application context is passed so the singleton never keeps an Activity
                    // alive.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(), DB.class, DB_NAME)
                            .allowMainThreadQueries() // Allow queries on the main thread
                            .addMigrations(DB.MIGRATION_1_2)
                            .build();
                }
            }
        }
        return INSTANCE;
    }
}
