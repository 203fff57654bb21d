package com.dalviNo.module.emergencycontact.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalviNo.module.emergencycontact.model.Contact;

import java.util.ArrayList;
import java.util.List;

/**
 * Local store of the emergency contacts. Every row belongs to one userToken, so each user who
 * signs in on this device sees only the contacts saved under their own token.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "contactsManager";
    private static final String TABLE_CONTACTS = "contacts";

    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    private static final String KEY_PH_NO = "phone_number";
    private static final String KEY_USER_TOKEN = "user_token";

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_CONTACTS + "("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + KEY_NAME + " TEXT,"
                + KEY_PH_NO + " TEXT,"
                + KEY_USER_TOKEN + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACTS);
        onCreate(db);
    }

    public void addContact(Contact contact) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_NAME, contact.getName());
        values.put(KEY_PH_NO, contact.getPhoneNumber());
        values.put(KEY_USER_TOKEN, contact.getUserToken());
        db.insert(TABLE_CONTACTS, null, values);
        db.close();
    }

    /**
     * The contacts of one user, in the order they were added.
     */
    public List<Contact> getAllContacts(String userToken) {
        List<Contact> contactList = new ArrayList<Contact>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_CONTACTS, new String[]{KEY_NAME, KEY_PH_NO, KEY_USER_TOKEN},
                KEY_USER_TOKEN + " = ?", new String[]{userToken}, null, null, KEY_ID);
        while (cursor.moveToNext()) {
            contactList.add(new Contact(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
        db.close();
        return contactList;
    }

    /**
     * True when the number is not yet stored for this user, i.e. when it may be added.
     */
    public boolean getContactsExist(String phoneNumber, String userToken) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_CONTACTS, new String[]{KEY_ID},
                KEY_PH_NO + " = ? AND " + KEY_USER_TOKEN + " = ?", new String[]{phoneNumber, userToken},
                null, null, null);
        boolean isNew = cursor.getCount() == 0;
        cursor.close();
        db.close();
        return isNew;
    }

    public void deleteContact(Contact contact) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_CONTACTS, KEY_PH_NO + " = ? AND " + KEY_USER_TOKEN + " = ?",
                new String[]{contact.getPhoneNumber(), contact.getUserToken()});
        db.close();
    }

    /**
     * Moves the contacts saved under the old token to the new one, after a password change has
     * changed the user's token.
     */
    public void editUserToken(String newUserToken, String oldUserToken) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_USER_TOKEN, newUserToken);
        db.update(TABLE_CONTACTS, values, KEY_USER_TOKEN + " = ?", new String[]{oldUserToken});
        db.close();
    }
}
