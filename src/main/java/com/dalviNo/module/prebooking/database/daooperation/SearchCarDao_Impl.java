/*
 * Implements SearchCarDao against a RoomDatabase by binding each SearchCarInfo field to an SQL
 * parameter for writes, and by copying each result column back through a setter for reads. The
 * constructor builds one insert adapter and one update adapter whose bind methods map the same 22
 * fields to positions 1 to 22 in the same column order. Adding, removing or reordering a column
 * therefore means changing both SQL strings, both bind methods and both read methods together.
 * Each write runs inside a transaction that is marked successful only if the adapter call returns
 * normally. Each read closes its cursor and releases its pooled query in a finally block.
 */
package com.dalviNo.module.prebooking.database.daooperation;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalviNo.module.prebooking.database.table.SearchCarInfo;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class SearchCarDao_Impl implements SearchCarDao {
  /**
   * All four operations run against this database, and the adapters below are built on it as well.
   */
  private final RoomDatabase __db;

  /**
   * Reused by every insertData call; its SQL and its bind order must match position for position.
   */
  private final EntityInsertionAdapter<SearchCarInfo> __insertionAdapterOfSearchCarInfo;

  /**
   * Reused by every updateSearchCarInfo call; it binds one value more than the insert adapter, for
   * the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<SearchCarInfo> __updateAdapterOfSearchCarInfo;

  public SearchCarDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchCarInfo = new EntityInsertionAdapter<SearchCarInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so that row is inserted without an
        // explicit id and the table's own key rule supplies one; any other id is written as given.
        // For example, id 0 binds 0 and nullif yields NULL, while id 5 binds 5 and stays 5. OR
        // ABORT makes a clash with an existing id fail this statement.
        return "INSERT OR ABORT INTO `search_car` (`id`,`form_date_time`,`to_date_time`,`city_name`,`car_flow_type`,`from_address`,`to_address`,`car_setting_capacity`,`trip_way_type`,`is_multi_city`,`sa_selected_multi_city`,`mode_of_payment`,`tenant_name`,`traveller_name`,`traveller_emailId`,`traveller_mobile`,`from_address_lat_lng`,`to_address_lat_lng`,`car_type`,`tenant_id`,`car_name`,`state_name`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchCarInfo value) {
        // id at position 1 and tenant_id at position 20 come from primitive getters and are bound
        // with bindLong without a null check. Every string field is checked first because
        // bindString does not accept null.
        stmt.bindLong(1, value.getId());
        // Position 2 fills the column form_date_time from getFromDateTime; getter and column names
        // differ, so they stay paired only by position.
        if (value.getFromDateTime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFromDateTime());
        }
        if (value.getToDateTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getToDateTime());
        }
        if (value.getCityName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCityName());
        }
        if (value.getCarFlowType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCarFlowType());
        }
        if (value.getFromAddress() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFromAddress());
        }
        if (value.getToAddress() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getToAddress());
        }
        if (value.getCarSettingCapacity() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCarSettingCapacity());
        }
        if (value.getTripWayType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTripWayType());
        }
        final int _tmp;
        // The boolean is stored as an integer: true binds 1 and false binds 0. Both read methods
        // turn any nonzero value back into true.
        _tmp = value.isMultiCity() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        if (value.getSelectedMultiCity() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSelectedMultiCity());
        }
        if (value.getModeOfPayment() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getModeOfPayment());
        }
        if (value.getTenantName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTenantName());
        }
        if (value.getTravellerName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTravellerName());
        }
        if (value.getTravellerEmailId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTravellerEmailId());
        }
        if (value.getTravellerMobile() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTravellerMobile());
        }
        if (value.getFromAddressLatLng() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getFromAddressLatLng());
        }
        if (value.getToAddressLatLng() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getToAddressLatLng());
        }
        if (value.getCarType() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCarType());
        }
        // tenant_id is bound from a primitive, so it is always stored as a number and never as
        // NULL.
        stmt.bindLong(20, value.getTenantId());
        if (value.getCarName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getCarName());
        }
        if (value.getStateName() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getStateName());
        }
      }
    };
    this.__updateAdapterOfSearchCarInfo = new EntityDeletionOrUpdateAdapter<SearchCarInfo>(__db) {
      @Override
      public String createQuery() {
        // The row is chosen by WHERE id = ?, and SET id = ? receives that same value, so this
        // statement never changes a row's id. An entity whose id matches no row changes nothing.
        // OR ABORT makes a constraint failure abort the statement.
        return "UPDATE OR ABORT `search_car` SET `id` = ?,`form_date_time` = ?,`to_date_time` = ?,`city_name` = ?,`car_flow_type` = ?,`from_address` = ?,`to_address` = ?,`car_setting_capacity` = ?,`trip_way_type` = ?,`is_multi_city` = ?,`sa_selected_multi_city` = ?,`mode_of_payment` = ?,`tenant_name` = ?,`traveller_name` = ?,`traveller_emailId` = ?,`traveller_mobile` = ?,`from_address_lat_lng` = ?,`to_address_lat_lng` = ?,`car_type` = ?,`tenant_id` = ?,`car_name` = ?,`state_name` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchCarInfo value) {
        // Positions 1 to 22 follow exactly the same order as the insert adapter's bind method.
        stmt.bindLong(1, value.getId());
        if (value.getFromDateTime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFromDateTime());
        }
        if (value.getToDateTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getToDateTime());
        }
        if (value.getCityName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCityName());
        }
        if (value.getCarFlowType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCarFlowType());
        }
        if (value.getFromAddress() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFromAddress());
        }
        if (value.getToAddress() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getToAddress());
        }
        if (value.getCarSettingCapacity() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCarSettingCapacity());
        }
        if (value.getTripWayType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTripWayType());
        }
        final int _tmp;
        _tmp = value.isMultiCity() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        if (value.getSelectedMultiCity() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSelectedMultiCity());
        }
        if (value.getModeOfPayment() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getModeOfPayment());
        }
        if (value.getTenantName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTenantName());
        }
        if (value.getTravellerName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTravellerName());
        }
        if (value.getTravellerEmailId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTravellerEmailId());
        }
        if (value.getTravellerMobile() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTravellerMobile());
        }
        if (value.getFromAddressLatLng() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getFromAddressLatLng());
        }
        if (value.getToAddressLatLng() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getToAddressLatLng());
        }
        if (value.getCarType() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCarType());
        }
        stmt.bindLong(20, value.getTenantId());
        if (value.getCarName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getCarName());
        }
        if (value.getStateName() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getStateName());
        }
        // Position 23 feeds WHERE id = ?. It carries the same id as position 1; a different value
        // here would point the update at another row and rewrite that row's id.
        stmt.bindLong(23, value.getId());
      }
    };
  }

  @Override
  public long insertData(final SearchCarInfo entity) {
    // Rejects the call if a suspending Room transaction is in progress on this thread, because the
    // blocking transaction below cannot join it.
    __db.assertNotSuspendingTransaction();
    // The insert runs in its own transaction. If insertAndReturnId throws, for example on an id
    // conflict under OR ABORT, setTransactionSuccessful is skipped, endTransaction in the finally
    // rolls the insert back, and the exception reaches the caller.
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for the new row; when the entity's id was 0, this is the
      // only place the assigned value is visible.
      long _result = __insertionAdapterOfSearchCarInfo.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateSearchCarInfo(final SearchCarInfo entity) {
    __db.assertNotSuspendingTransaction();
    // _total starts at 0 and adds the number of rows that handle changed, so an id that matches no
    // row returns 0.
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfSearchCarInfo.handle(entity);
      // Marked successful only after handle returns; an exception skips this line, and
      // endTransaction then rolls the update back.
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SearchCarInfo> getAllSearchCarInfo() {
    final String _sql = "SELECT * FROM search_car";
    // Acquired with 0 arguments because the SQL has no placeholders. The pooled query is released
    // in the finally after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is opened without being copied and without a cancellation signal. The finally
    // block closes it even if a column lookup or a setter throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if a name is absent, so the table must still contain all 22 column names used here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // The column form_date_time feeds setFromDateTime, matching the name used by the insert and
      // update statements.
      final int _cursorIndexOfFromDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "form_date_time");
      final int _cursorIndexOfToDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "to_date_time");
      final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_name");
      final int _cursorIndexOfCarFlowType = CursorUtil.getColumnIndexOrThrow(_cursor, "car_flow_type");
      final int _cursorIndexOfFromAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "from_address");
      final int _cursorIndexOfToAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "to_address");
      final int _cursorIndexOfCarSettingCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "car_setting_capacity");
      final int _cursorIndexOfTripWayType = CursorUtil.getColumnIndexOrThrow(_cursor, "trip_way_type");
      final int _cursorIndexOfIsMultiCity = CursorUtil.getColumnIndexOrThrow(_cursor, "is_multi_city");
      final int _cursorIndexOfSelectedMultiCity = CursorUtil.getColumnIndexOrThrow(_cursor, "sa_selected_multi_city");
      final int _cursorIndexOfModeOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "mode_of_payment");
      final int _cursorIndexOfTenantName = CursorUtil.getColumnIndexOrThrow(_cursor, "tenant_name");
      final int _cursorIndexOfTravellerName = CursorUtil.getColumnIndexOrThrow(_cursor, "traveller_name");
      final int _cursorIndexOfTravellerEmailId = CursorUtil.getColumnIndexOrThrow(_cursor, "traveller_emailId");
      final int _cursorIndexOfTravellerMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "traveller_mobile");
      final int _cursorIndexOfFromAddressLatLng = CursorUtil.getColumnIndexOrThrow(_cursor, "from_address_lat_lng");
      final int _cursorIndexOfToAddressLatLng = CursorUtil.getColumnIndexOrThrow(_cursor, "to_address_lat_lng");
      final int _cursorIndexOfCarType = CursorUtil.getColumnIndexOrThrow(_cursor, "car_type");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenant_id");
      final int _cursorIndexOfCarName = CursorUtil.getColumnIndexOrThrow(_cursor, "car_name");
      final int _cursorIndexOfStateName = CursorUtil.getColumnIndexOrThrow(_cursor, "state_name");
      // Presized to the cursor's row count. An empty table yields an empty list, not null.
      final List<SearchCarInfo> _result = new ArrayList<SearchCarInfo>(_cursor.getCount());
      // The query has no ORDER BY, so rows arrive in whatever order SQLite returns them.
      while(_cursor.moveToNext()) {
        final SearchCarInfo _item;
        // A fresh entity is built for each row with the no-argument constructor and filled one
        // column at a time through setters.
        _item = new SearchCarInfo();
        final int _tmpId;
        // id is read with getInt, so the value written with bindLong comes back as an int.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpFromDateTime;
        // String columns are read with getString, so a column stored through bindNull comes back
        // as null.
        _tmpFromDateTime = _cursor.getString(_cursorIndexOfFromDateTime);
        _item.setFromDateTime(_tmpFromDateTime);
        final String _tmpToDateTime;
        _tmpToDateTime = _cursor.getString(_cursorIndexOfToDateTime);
        _item.setToDateTime(_tmpToDateTime);
        final String _tmpCityName;
        _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
        _item.setCityName(_tmpCityName);
        final String _tmpCarFlowType;
        _tmpCarFlowType = _cursor.getString(_cursorIndexOfCarFlowType);
        _item.setCarFlowType(_tmpCarFlowType);
        final String _tmpFromAddress;
        _tmpFromAddress = _cursor.getString(_cursorIndexOfFromAddress);
        _item.setFromAddress(_tmpFromAddress);
        final String _tmpToAddress;
        _tmpToAddress = _cursor.getString(_cursorIndexOfToAddress);
        _item.setToAddress(_tmpToAddress);
        final String _tmpCarSettingCapacity;
        _tmpCarSettingCapacity = _cursor.getString(_cursorIndexOfCarSettingCapacity);
        _item.setCarSettingCapacity(_tmpCarSettingCapacity);
        final String _tmpTripWayType;
        _tmpTripWayType = _cursor.getString(_cursorIndexOfTripWayType);
        _item.setTripWayType(_tmpTripWayType);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsMultiCity);
        // A stored 0 becomes false and any other value becomes true. For example, isMultiCity true
        // is written as 1, read back as 1, and 1 != 0 gives setMultiCity(true).
        _item.setMultiCity(_tmp != 0);
        final String _tmpSelectedMultiCity;
        _tmpSelectedMultiCity = _cursor.getString(_cursorIndexOfSelectedMultiCity);
        _item.setSelectedMultiCity(_tmpSelectedMultiCity);
        final String _tmpModeOfPayment;
        _tmpModeOfPayment = _cursor.getString(_cursorIndexOfModeOfPayment);
        _item.setModeOfPayment(_tmpModeOfPayment);
        final String _tmpTenantName;
        _tmpTenantName = _cursor.getString(_cursorIndexOfTenantName);
        _item.setTenantName(_tmpTenantName);
        final String _tmpTravellerName;
        _tmpTravellerName = _cursor.getString(_cursorIndexOfTravellerName);
        _item.setTravellerName(_tmpTravellerName);
        final String _tmpTravellerEmailId;
        _tmpTravellerEmailId = _cursor.getString(_cursorIndexOfTravellerEmailId);
        _item.setTravellerEmailId(_tmpTravellerEmailId);
        final String _tmpTravellerMobile;
        _tmpTravellerMobile = _cursor.getString(_cursorIndexOfTravellerMobile);
        _item.setTravellerMobile(_tmpTravellerMobile);
        final String _tmpFromAddressLatLng;
        _tmpFromAddressLatLng = _cursor.getString(_cursorIndexOfFromAddressLatLng);
        _item.setFromAddressLatLng(_tmpFromAddressLatLng);
        final String _tmpToAddressLatLng;
        _tmpToAddressLatLng = _cursor.getString(_cursorIndexOfToAddressLatLng);
        _item.setToAddressLatLng(_tmpToAddressLatLng);
        final String _tmpCarType;
        _tmpCarType = _cursor.getString(_cursorIndexOfCarType);
        _item.setCarType(_tmpCarType);
        final int _tmpTenantId;
        // tenant_id is read back with getInt, just as id is.
        _tmpTenantId = _cursor.getInt(_cursorIndexOfTenantId);
        _item.setTenantId(_tmpTenantId);
        final String _tmpCarName;
        _tmpCarName = _cursor.getString(_cursorIndexOfCarName);
        _item.setCarName(_tmpCarName);
        final String _tmpStateName;
        _tmpStateName = _cursor.getString(_cursorIndexOfStateName);
        _item.setStateName(_tmpStateName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the query object to Room's pool, so _statement must not be used after this line.
      _statement.release();
    }
  }

  @Override
  public SearchCarInfo getSearchCarInfo() {
    // Always asks for the fixed id 1, so only the row stored with that id is visible here; other
    // rows are reachable only through getAllSearchCarInfo.
    final String _sql = "SELECT * FROM search_car WHERE id = 1";
    // No placeholders are used, so the query is acquired with 0 arguments, just as in
    // getAllSearchCarInfo.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // This is the same name-to-index lookup as in getAllSearchCarInfo; if a column changes, both
      // lookups must change together.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFromDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "form_date_time");
      final int _cursorIndexOfToDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "to_date_time");
      final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_name");
      final int _cursorIndexOfCarFlowType = CursorUtil.getColumnIndexOrThrow(_cursor, "car_flow_type");
      final int _cursorIndexOfFromAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "from_address");
      final int _cursorIndexOfToAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "to_address");
      final int _cursorIndexOfCarSettingCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "car_setting_capacity");
      final int _cursorIndexOfTripWayType = CursorUtil.getColumnIndexOrThrow(_cursor, "trip_way_type");
      final int _cursorIndexOfIsMultiCity = CursorUtil.getColumnIndexOrThrow(_cursor, "is_multi_city");
      final int _cursorIndexOfSelectedMultiCity = CursorUtil.getColumnIndexOrThrow(_cursor, "sa_selected_multi_city");
      final int _cursorIndexOfModeOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "mode_of_payment");
      final int _cursorIndexOfTenantName = CursorUtil.getColumnIndexOrThrow(_cursor, "tenant_name");
      final int _cursorIndexOfTravellerName = CursorUtil.getColumnIndexOrThrow(_cursor, "traveller_name");
      final int _cursorIndexOfTravellerEmailId = CursorUtil.getColumnIndexOrThrow(_cursor, "traveller_emailId");
      final int _cursorIndexOfTravellerMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "traveller_mobile");
      final int _cursorIndexOfFromAddressLatLng = CursorUtil.getColumnIndexOrThrow(_cursor, "from_address_lat_lng");
      final int _cursorIndexOfToAddressLatLng = CursorUtil.getColumnIndexOrThrow(_cursor, "to_address_lat_lng");
      final int _cursorIndexOfCarType = CursorUtil.getColumnIndexOrThrow(_cursor, "car_type");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenant_id");
      final int _cursorIndexOfCarName = CursorUtil.getColumnIndexOrThrow(_cursor, "car_name");
      final int _cursorIndexOfStateName = CursorUtil.getColumnIndexOrThrow(_cursor, "state_name");
      final SearchCarInfo _result;
      // Only the first row of the cursor is read; moveToFirst returns false when no row has id 1.
      if(_cursor.moveToFirst()) {
        _result = new SearchCarInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpFromDateTime;
        _tmpFromDateTime = _cursor.getString(_cursorIndexOfFromDateTime);
        _result.setFromDateTime(_tmpFromDateTime);
        final String _tmpToDateTime;
        _tmpToDateTime = _cursor.getString(_cursorIndexOfToDateTime);
        _result.setToDateTime(_tmpToDateTime);
        final String _tmpCityName;
        _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
        _result.setCityName(_tmpCityName);
        final String _tmpCarFlowType;
        _tmpCarFlowType = _cursor.getString(_cursorIndexOfCarFlowType);
        _result.setCarFlowType(_tmpCarFlowType);
        final String _tmpFromAddress;
        _tmpFromAddress = _cursor.getString(_cursorIndexOfFromAddress);
        _result.setFromAddress(_tmpFromAddress);
        final String _tmpToAddress;
        _tmpToAddress = _cursor.getString(_cursorIndexOfToAddress);
        _result.setToAddress(_tmpToAddress);
        final String _tmpCarSettingCapacity;
        _tmpCarSettingCapacity = _cursor.getString(_cursorIndexOfCarSettingCapacity);
        _result.setCarSettingCapacity(_tmpCarSettingCapacity);
        final String _tmpTripWayType;
        _tmpTripWayType = _cursor.getString(_cursorIndexOfTripWayType);
        _result.setTripWayType(_tmpTripWayType);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsMultiCity);
        _result.setMultiCity(_tmp != 0);
        final String _tmpSelectedMultiCity;
        _tmpSelectedMultiCity = _cursor.getString(_cursorIndexOfSelectedMultiCity);
        _result.setSelectedMultiCity(_tmpSelectedMultiCity);
        final String _tmpModeOfPayment;
        _tmpModeOfPayment = _cursor.getString(_cursorIndexOfModeOfPayment);
        _result.setModeOfPayment(_tmpModeOfPayment);
        final String _tmpTenantName;
        _tmpTenantName = _cursor.getString(_cursorIndexOfTenantName);
        _result.setTenantName(_tmpTenantName);
        final String _tmpTravellerName;
        _tmpTravellerName = _cursor.getString(_cursorIndexOfTravellerName);
        _result.setTravellerName(_tmpTravellerName);
        final String _tmpTravellerEmailId;
        _tmpTravellerEmailId = _cursor.getString(_cursorIndexOfTravellerEmailId);
        _result.setTravellerEmailId(_tmpTravellerEmailId);
        final String _tmpTravellerMobile;
        _tmpTravellerMobile = _cursor.getString(_cursorIndexOfTravellerMobile);
        _result.setTravellerMobile(_tmpTravellerMobile);
        final String _tmpFromAddressLatLng;
        _tmpFromAddressLatLng = _cursor.getString(_cursorIndexOfFromAddressLatLng);
        _result.setFromAddressLatLng(_tmpFromAddressLatLng);
        final String _tmpToAddressLatLng;
        _tmpToAddressLatLng = _cursor.getString(_cursorIndexOfToAddressLatLng);
        _result.setToAddressLatLng(_tmpToAddressLatLng);
        final String _tmpCarType;
        _tmpCarType = _cursor.getString(_cursorIndexOfCarType);
        _result.setCarType(_tmpCarType);
        final int _tmpTenantId;
        _tmpTenantId = _cursor.getInt(_cursorIndexOfTenantId);
        _result.setTenantId(_tmpTenantId);
        final String _tmpCarName;
        _tmpCarName = _cursor.getString(_cursorIndexOfCarName);
        _result.setCarName(_tmpCarName);
        final String _tmpStateName;
        _tmpStateName = _cursor.getString(_cursorIndexOfStateName);
        _result.setStateName(_tmpStateName);
      } else {
        // With no matching row the result is null rather than an empty entity, so callers must
        // check for null before using it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled query is released only after the cursor is closed, and this happens on both the
      // found and the not-found paths.
      _statement.release();
    }
  }
}
