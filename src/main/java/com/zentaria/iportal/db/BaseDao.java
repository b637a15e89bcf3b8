/*
 * Creates the app's local SQLite database on first open and seeds it from a text file in assets.
 * The constructor opens it through an inner SQLiteOpenHelper. When the database does not exist
 * yet, onCreate runs the SCHEMA statements and loadData turns each row into a bean, passing it
 * through onPreSave, the matching save method and onPostSave. Those subclass methods run inside
 * this constructor, before the subclass's own constructor body and field initializers, so they
 * must not rely on subclass state.
 */
package com.zentaria.iportal.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zentaria.iportal.bean.ChangeRecord;
import com.zentaria.iportal.bean.TLeaveMainType;
import com.zentaria.iportal.bean.TLeaveReason;
import com.zentaria.iportal.bean.TLeaveSubType;
import com.zentaria.iportal.bean.TLeaveTypeDetail;
import com.zentaria.iportal.bean.TMenuGuide;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.function.Consumer;

/**
 * Opens the app's local database. On first use it creates every table and fills them from the
 * data file shipped in assets, handing each row to the subclass's save method as an insert.
 * Each instance opens its own connection.
 */
public abstract class BaseDao
{
    private static final String DATABASE_NAME = "iportal.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade, which is empty, so existing tables and
     * rows stay as they are and loadData does not run again.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * One section per table, "[Table]" on its own line, then one row a line with its columns
     * split by "|" in the order given below; lines starting with "#" are comments.
     */
    private static final String DATA_FILE = "iportal_data.txt";

    /**
     * Insert action of ChangeRecord.
     */
    protected static final int ACTION_INSERT = 3;

    /**
     * Executed in array order in onCreate; a table added here also needs a section in the data
     * file and a branch in loadRow before any of its rows are stored.
     */
    private static final String[] SCHEMA =
    {
            "create table TLeaveMainType (FID text, LMTID text, LMTName text, LMTDESC text, LMTRANKID integer)",
            "create table TLeaveSubType (FID text, LMTID text, LSTID text, LSTNAME text)",
            "create table TLeaveReason (LRID text, LRName text, LRRank integer)",
            "create table TLeaveTypeDetail (LRID text, LTDID text, LTDNAME text, LRank integer)",
            "create table TSBtransfer (LPID text, SBTID text, SBTNAME text)",
            "create table TRelationToMe (TRTMID text, TRTMNAME text, TRTMRANK integer)",
            "create table TNoticeInfo (TNIID text, TNITYPE text, TNICONTENT text)",
            // Ten columns in this order: getMenuGroups reads them by position.
            "create table TMenuGuide (MGID text, MGNAME text, MGPID text, MGUIFLAG text, MGORDER integer, "
                    + "MGICON text, MGDESC text, MGSNAME text, MGISPLAN text, MGBUBBLEID text)"
    };

    protected SQLiteDatabase db;

    private final Context context;

    public BaseDao(Context ct)
    {
        // Falls back to ct only when it has no application context; both the helper and getAssets
        // use the stored context.
        context = ct.getApplicationContext() != null ? ct.getApplicationContext() : ct;
        // On the very first open this call runs onCreate, and with it the whole data load, before
        // it returns; afterwards the database it returns is assigned to db.
        db = new OpenHelper().getWritableDatabase();
    }

    private class OpenHelper extends SQLiteOpenHelper
    {
        OpenHelper()
        {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase database)
        {
            // The save methods write through db, so it is set before the rows are loaded.
            db = database;
            for (String sql : SCHEMA)
            {
                database.execSQL(sql);
            }
            loadData();
        }

        @Override
        public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion)
        {
        }
    }

    private void loadData()
    {
        // Stays null if open fails, so finally closes only a reader that exists.
        BufferedReader reader = null;
        try
        {
            // Decodes the file as UTF-8 whatever the platform default is; if the asset is missing,
            // open throws IOException and no rows are loaded, though the tables already exist.
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open(DATA_FILE), "UTF-8"));
            String table = null;
            String line;
            while ((line = reader.readLine()) != null)
            {
                // Blank lines and lines starting with '#' are skipped; a '#' after leading spaces
                // does not count as a comment, and that line is read as a row.
                if (line.trim().length() == 0 || line.startsWith("#"))
                {
                    continue;
                }
                // A header sets the table for the rows that follow; for example "[TLeaveReason]"
                // becomes TLeaveReason. Rows that come before any header have a null table, and
                // loadRow skips them.
                if (line.startsWith("[") && line.trim().endsWith("]"))
                {
                    table = line.trim().substring(1, line.trim().length() - 1);
                    continue;
                }
                // The limit -1 keeps trailing empty columns, so "10|Name|" splits into three
                // entries, the last one empty, instead of two; values are not trimmed.
                loadRow(table, line.split("\\|", -1));
            }
        } catch (IOException e)
        {
            // A read error ends the load here; rows already inserted stay.
            e.printStackTrace();
        } finally
        {
            if (reader != null)
            {
                try
                {
                    reader.close();
                } catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    private void loadRow(String table, String[] c)
    {
        // Only these six section names are stored, and rows under any other section are skipped. A
        // row with fewer columns than its branch reads throws ArrayIndexOutOfBoundsException,
        // which the IOException handler in loadData does not catch.
        if ("TLeaveMainType".equals(table))
        {
            TLeaveMainType row = new TLeaveMainType();
            row.setFID(c[0]);
            row.setLMTID(c[1]);
            row.setLMTName(c[2]);
            row.setLMTDESC(c[3]);
            row.setLMTRANKID(c[4]);
            insert(row, this::saveLeaveMainType);
        } else if ("TLeaveSubType".equals(table))
        {
            TLeaveSubType row = new TLeaveSubType();
            row.setFID(c[0]);
            row.setLMTID(c[1]);
            row.setLSTID(c[2]);
            row.setLSTNAME(c[3]);
            insert(row, this::saveLeaveSubType);
        } else if ("TLeaveReason".equals(table))
        {
            TLeaveReason row = new TLeaveReason();
            row.setLRID(c[0]);
            row.setLRName(c[1]);
            row.setLRRank(c[2]);
            insert(row, this::saveLeaveReason);
        } else if ("TLeaveTypeDetail".equals(table))
        {
            TLeaveTypeDetail row = new TLeaveTypeDetail();
            row.setLRID(c[0]);
            row.setLTDID(c[1]);
            row.setLTDNAME(c[2]);
            row.setLRANK(c[3]);
            insert(row, this::saveLeaveTypeDetail);
        } else if ("TSBtransfer".equals(table))
        {
            // The subclass has no save method for this table, so the row goes in here.
            ContentValues values = new ContentValues();
            values.put("LPID", c[0]);
            values.put("SBTID", c[1]);
            values.put("SBTNAME", c[2]);
            db.insert("TSBtransfer", null, values);
        } else if ("TMenuGuide".equals(table))
        {
            TMenuGuide row = new TMenuGuide();
            row.setMGID(c[0]);
            row.setMGNAME(c[1]);
            row.setMGPID(c[2]);
            row.setMGUIFLAG(c[3]);
            row.setMGORDER(c[4]);
            row.setMGICON(c[5]);
            row.setMGDESC(c[6]);
            row.setMGSNAME(c[7]);
            row.setMGISPLAN(c[8]);
            row.setMGBUBBLEID(c[9]);
            insert(row, this::saveMenuGuide);
        }
    }

    /**
     * Hands a loaded row to the subclass as an insert, between its pre- and post-save hooks.
     */
    private void insert(Object row, Consumer<ChangeRecord> save)
    {
        // The three calls always run in this order on the same record; if the save method throws,
        // onPostSave is not reached.
        ChangeRecord cr = new ChangeRecord(row, ACTION_INSERT);
        onPreSave(cr);
        save.accept(cr);
        onPostSave(cr);
    }

    /**
     * Of the methods below, this class calls only onPreSave, onPostSave and the save methods of
     * the four leave tables and the menu table; the rest are for the subclass's own use.
     */
    protected abstract void closeDatabase();

    protected abstract void onStart(ChangeRecord cr);

    protected abstract void onStop(ChangeRecord cr);

    protected abstract void onFinish(ChangeRecord cr);

    protected abstract void onRollback(ChangeRecord cr);

    protected abstract void onPreSync(ChangeRecord cr);

    protected abstract void onPostSync(ChangeRecord cr);

    protected abstract void onPreSave(ChangeRecord cr);

    protected abstract void onPostSave(ChangeRecord cr);

    protected abstract void onPreDelete(ChangeRecord cr);

    protected abstract void onPostDelete(ChangeRecord cr);

    protected abstract void saveLeaveMainType(ChangeRecord cr);

    protected abstract void deleteLeaveMainType(ChangeRecord cr);

    protected abstract void saveLeaveSubType(ChangeRecord cr);

    protected abstract void deleteLeaveSubType(ChangeRecord cr);

    protected abstract void saveLeaveReason(ChangeRecord cr);

    protected abstract void deleteLeaveReason(ChangeRecord cr);

    protected abstract void saveLeaveTypeDetail(ChangeRecord cr);

    protected abstract void deleteLeaveTypeDetail(ChangeRecord cr);

    protected abstract void saveRelationToMe(ChangeRecord cr);

    protected abstract void deleteRelationToMe(ChangeRecord cr);

    protected abstract void saveNoticeInfo(ChangeRecord cr);

    protected abstract void deleteNoticeInfo(ChangeRecord cr);

    protected abstract void saveMenuGuide(ChangeRecord cr);

    protected abstract void deleteMenuGuide(ChangeRecord cr);
}
