/*
 * Keeps the app's cached lists in a local SQLite database with five tables, all built by onCreate
 * from the column lists in createSql. Only the state table is filled at creation, with the fixed
 * STATES names. The other tables stay empty until a caller clears and fills them through
 * clearTable, insertData or insertBankList. Readers get every row back as a Cursor from getData or
 * its alias getTableData. A change of DATABASE_VERSION makes onUpgrade drop all five tables and
 * rebuild them through onCreate.
 */
package com.norvalia.HelperLib;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norvalia.model.BankInfo;

import java.util.ArrayList;

/**
 * The app's local lists: services and operators, banks, KYC proof types, states and members. List tasks
 * clear a table and insert the rows they fetched; screens read them back with getData or
 * getTableData.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "mrecharge.db";
    /**
     * Raising this number runs onUpgrade on the next open, which drops every cached row; only the
     * states come back at once.
     */
    private static final int DATABASE_VERSION = 1;

    /** SERVICEID, SERVICENAME, SMSCODE, SERVICETYPE, SERVICEMODE, OPERATORID */
    public static final String SERVICE_TABLE = "ServiceList";
    /** BankID, BankCode, BankName, IFSCStatus, Channels, Verifications, MasterIFSC */
    public static final String bankListTable = "BankList";
    /**
     * Both aliases hold the same string as bankListTable, so any of the three names reaches the
     * same table and the same createSql case.
     */
    public static final String bankTable = bankListTable;
    public static final String TABLE_BANK_LIST = bankListTable;
    /** ID, ProofName */
    public static final String TABLE_PROOF_TYPES = "ProofTypes";
    /** StateID, StateName */
    public static final String stateTable = "StateList";
    /** FIRMNAME, MEMBERNAME, MOBILENO, COMMISSION, BALANCE, MEMBERID, MEMBERCODE, DMRBAL */
    public static final String MEMBER_TABLE = "MemberList";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String table : new String[]{SERVICE_TABLE, bankListTable, TABLE_PROOF_TYPES, stateTable, MEMBER_TABLE}) {
            db.execSQL(createSql(table));
        }
        // The state list of the sender enrolment (money transfer): no web method serves it, so it is seed data.
        for (int i = 0; i < STATES.length; i++) {
            // The ? placeholders bind each name as a parameter. StateID is one-based, so
            // STATES[0], Andhra Pradesh, gets 1 and the last of the 36 names gets 36.
            db.execSQL("INSERT INTO " + stateTable + " (StateID, StateName) VALUES (?, ?)", new Object[]{i + 1, STATES[i]});
        }
    }

    /** States and union territories, StateID 1.. in this order. */
    static final String[] STATES = {"Andhra Pradesh", "Arunachal Pradesh", "Assam", "Bihar", "Chhattisgarh", "Goa",
            "Gujarat", "Haryana", "Himachal Pradesh", "Jharkhand", "Karnataka", "Kerala", "Madhya Pradesh",
            "Maharashtra", "Manipur", "Meghalaya", "Mizoram", "Nagaland", "Odisha", "Punjab", "Rajasthan", "Sikkim",
            "Tamil Nadu", "Telangana", "Tripura", "Uttar Pradesh", "Uttarakhand", "West Bengal", "Delhi",
            "Jammu and Kashmir", "Ladakh", "Puducherry", "Chandigarh", "Andaman and Nicobar Islands",
            "Dadra and Nagar Haveli and Daman and Diu", "Lakshadweep"};

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The version numbers are not read: any upgrade discards all five tables, and onCreate
        // then recreates them and reseeds the states.
        for (String table : new String[]{SERVICE_TABLE, bankListTable, TABLE_PROOF_TYPES, stateTable, MEMBER_TABLE}) {
            db.execSQL("DROP TABLE IF EXISTS " + table);
        }
        onCreate(db);
    }

    private static String createSql(String table) {
        // A switch on String compares with equals, so the constant's value, not the name used,
        // picks the case; an unknown name throws IllegalArgumentException, also through
        // prepareTable.
        switch (table) {
            case SERVICE_TABLE:
                return "CREATE TABLE IF NOT EXISTS " + SERVICE_TABLE + " (SERVICEID TEXT, SERVICENAME TEXT, "
                        + "SMSCODE TEXT, SERVICETYPE TEXT, SERVICEMODE TEXT, OPERATORID TEXT)";
            case bankListTable:
                return "CREATE TABLE IF NOT EXISTS " + bankListTable + " (BankID TEXT, BankCode TEXT, BankName TEXT, "
                        + "IFSCStatus INTEGER, Channels INTEGER, Verifications INTEGER, MasterIFSC TEXT)";
            case TABLE_PROOF_TYPES:
                return "CREATE TABLE IF NOT EXISTS " + TABLE_PROOF_TYPES + " (ID INTEGER, ProofName TEXT)";
            case stateTable:
                return "CREATE TABLE IF NOT EXISTS " + stateTable + " (StateID INTEGER, StateName TEXT)";
            case MEMBER_TABLE:
                return "CREATE TABLE IF NOT EXISTS " + MEMBER_TABLE + " (FIRMNAME TEXT, MEMBERNAME TEXT, MOBILENO TEXT, "
                        + "COMMISSION TEXT, BALANCE TEXT, MEMBERID TEXT, MEMBERCODE TEXT, DMRBAL TEXT)";
            default:
                throw new IllegalArgumentException("Unknown table " + table);
        }
    }

    /** Makes sure the table exists. */
    public void prepareTable(String table) {
        // IF NOT EXISTS makes this do nothing on an existing table, so its rows are kept.
        getWritableDatabase().execSQL(createSql(table));
    }

    /** All rows of the table. */
    public Cursor getData(String table) {
        // With no selection, grouping or ORDER BY, every row and column comes back in whatever
        // order SQLite returns them; the caller owns the Cursor and closes it.
        return getReadableDatabase().query(table, null, null, null, null, null, null);
    }

    public Cursor getTableData(String table) {
        return getData(table);
    }

    public void clearTable(String table) {
        // A null where clause deletes every row but keeps the table itself.
        getWritableDatabase().delete(table, null, null);
    }

    /** Inserts one row; the values go in as parameters. */
    public long insertData(String table, ContentValues values) {
        // Android's insert returns the new row id, or -1 when the insert fails rather than
        // throwing.
        return getWritableDatabase().insert(table, null, values);
    }

    /**
     * Rows already in the table stay, so a second call without clearTable stores each bank twice.
     * An exception before setTransactionSuccessful makes endTransaction roll back every row; a row
     * that db.insert rejects only returns -1, and the rest still commit.
     */
    public void insertBankList(String table, ArrayList<BankInfo> banks) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (BankInfo bank : banks) {
                ContentValues values = new ContentValues();
                values.put("BankID", bank.getBankId());
                values.put("BankCode", bank.getBankCode());
                values.put("BankName", bank.getBankName());
                values.put("IFSCStatus", bank.getIfscStatus());
                values.put("Channels", bank.getChannels());
                // SQLite has no boolean column, so the verification flag is stored as 1 or 0.
                values.put("Verifications", bank.isVerification() ? 1 : 0);
                values.put("MasterIFSC", bank.getMasterIfsc());
                db.insert(table, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
