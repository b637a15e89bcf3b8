/*
 * Applies synchronised change records to local SQLite tables and reads those tables back as beans
 * for the app's screens, all through the `db` handle inherited from BaseDao. Each save method
 * takes one ChangeRecord and acts on its action code: it either replaces a row (a delete by key,
 * then an insert) or only inserts. Each insert runs a single compiled statement inside its own
 * transaction. The query methods fill bean lists from cursors and return null, not an empty list,
 * when nothing matches. getMenuGroups joins the menu table to itself and groups matching items
 * under their parent entries.
 */
package com.zentaria.iportal.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.zentaria.iportal.bean.AllFunctionsViewItemInfo;
import com.zentaria.iportal.bean.ChangeRecord;
import com.zentaria.iportal.bean.TGJJTransfer;
import com.zentaria.iportal.bean.TLeaveMainType;
import com.zentaria.iportal.bean.TLeaveReason;
import com.zentaria.iportal.bean.TLeaveSubType;
import com.zentaria.iportal.bean.TLeaveTypeDetail;
import com.zentaria.iportal.bean.TMenuGuide;
import com.zentaria.iportal.bean.TNoticeInfo;
import com.zentaria.iportal.bean.TRelationToMe;
import com.zentaria.iportal.bean.TSBtransfer;

import java.util.ArrayList;
import java.util.List;

/**
 * Both `db` and ACTION_INSERT are inherited rather than declared here. Every read and write in
 * this class goes through that one database handle, so nothing here works after closeDatabase.
 */
public class IPortalDao extends BaseDao
{

    public IPortalDao(Context ct)
    {
        // The Context goes up to BaseDao; this class never assigns `db` itself.
        super(ct);
    }

    @Override
    protected void closeDatabase()
    {
        // This closes the shared handle. Any later query or insert on this object then reaches a
        // closed SQLiteDatabase, which Android rejects with IllegalStateException.
        db.close();
    }

    @Override
    protected void deleteLeaveMainType(ChangeRecord cr)
    {
        if (cr != null)
        {
            TLeaveMainType info = (TLeaveMainType) cr.getEntity();
            // The delete matches on LMTID alone and ignores FID, so every row with this LMTID
            // goes, including rows under other FID values or the empty FID. Unlike the other
            // delete methods, this one has no null check on the entity, so a record without an
            // entity throws NullPointerException.
            db.delete("TLeaveMainType", "LMTID =? ", new String[]
            { info.getLMTID() });
        }

    }

    /**
     * This hook is empty, so nothing is done before a save in this DAO.
     */
    @Override
    protected void onPreSave(ChangeRecord cr)
    {

    }

    @Override
    protected void saveLeaveMainType(ChangeRecord mcr)
    {
        if (mcr != null)
        {
            // The cast has no type check. A ChangeRecord holding another bean type throws
            // ClassCastException here instead of being skipped.
            TLeaveMainType info = (TLeaveMainType) mcr.getEntity();
            // Whether info is null
            if (info == null)
            {
                // if null is return
                return;
            }
            // Code 1 replaces the row: delete by key, then insert. ACTION_INSERT only inserts.
            // Codes 2 and 4 are accepted but change nothing. Java needs distinct case labels, so
            // ACTION_INSERT is none of 1, 2 or 4. Any other code passes through the switch with no
            // effect.
            switch (mcr.getAction())
            {
                case 1:
                    // The delete runs before and outside the insert's transaction. If the insert
                    // then fails, the old row stays deleted.
                    deleteLeaveMainType(mcr);
                    insertLeaveMainType(mcr);
                    break;
                case 2:
                    break;
                case ACTION_INSERT:
                    insertLeaveMainType(mcr);
                    break;
                case 4:
                    break;
            }
        }
    }

    /**
     * There is no null check on cr or its entity, so this method depends on saveLeaveMainType
     * having screened both.
     */
    protected void insertLeaveMainType(ChangeRecord cr)
    {

        TLeaveMainType info = (TLeaveMainType) cr.getEntity();
        // All five values are bound as text. LMTRANKID is only used later to order
        // getLeaveMainTypes, and how it sorts depends on the column's declared type: as text, "10"
        // sorts before "9".
        String sql = "insert into TLeaveMainType (FID,LMTID , LMTName ,LMTDESC ,LMTRANKID) values (?,?,?,?,?) ";
        // The statement is compiled before the try. A compile failure or a closed database
        // therefore throws straight to the caller, before any transaction begins.
        SQLiteStatement insertStmt = db.compileStatement(sql);

        try
        {
            // Each insert opens its own one-statement transaction. If the caller already holds a
            // transaction, this one nests inside it, as Android's SQLiteDatabase allows.
            db.beginTransaction();
            // Android's bindString throws IllegalArgumentException on a null value. Any null bean
            // field therefore stops the insert before execute, and the generic catch below prints
            // the error.
            insertStmt.bindString(1, info.getFID());
            insertStmt.bindString(2, info.getLMTID());
            insertStmt.bindString(3, info.getLMTName());
            insertStmt.bindString(4, info.getLMTDESC());
            insertStmt.bindString(5, info.getLMTRANKID());
            insertStmt.execute();
        } catch (SQLiteException se)
        {
            // Failures are printed and swallowed. The caller gets no return value and no
            // exception, so a dropped row shows only in the log.
            se.printStackTrace();
        } catch (Exception ex)
        {

            ex.printStackTrace();
        } finally
        {
            insertStmt.clearBindings();
            insertStmt.close();
            // This sits in finally, so the transaction is marked successful even after a caught
            // failure. In that case nothing new is written, but a delete done earlier by a replace
            // still stands.
            db.setTransactionSuccessful();
            db.endTransaction();
        }
    }

    public List<TLeaveMainType> getLeaveMainTypes(String fid)
    {
        // Rows with an empty FID match any fid. For example, fid "A" returns the rows with FID "A"
        // plus the rows with FID ''.
        String sql = "select * from TLeaveMainType where  FID= ?  or  FID = '' order by LMTRANKID asc";
        Cursor cursor = db.rawQuery(sql, new String[]
        { fid });

        // This stays null when the query finds no rows, so callers must test for null rather than
        // for an empty list. The query methods below follow the same pattern.
        List<TLeaveMainType> typeList = null;
        if (cursor != null)
        {
            if (cursor.getCount() > 0)
            {
                typeList = new ArrayList<TLeaveMainType>();
                cursor.moveToFirst();

                while (!cursor.isAfterLast())
                {
                    TLeaveMainType type = new TLeaveMainType();
                    // Column indexes are looked up again for each row. LMTRANKID only orders the
                    // result and is never copied into the bean.
                    type.setFID(cursor.getString(cursor
                            .getColumnIndex("FID")));
                    type.setLMTID(cursor.getString(cursor
                            .getColumnIndex("LMTID")));
                    type.setLMTName(cursor.getString(cursor
                            .getColumnIndex("LMTName")));
                    type.setLMTDESC(cursor.getString(cursor
                            .getColumnIndex("LMTDESC")));
                    typeList.add(type);
                    cursor.moveToNext();
                }
            }
            // The cursor is closed on both the empty and the filled path before returning.
            cursor.close();
        }

        return typeList;
    }

    protected void insertLeaveSubType(ChangeRecord mcr)
    {
        // Unlike insertLeaveMainType, this insert screens a null record and a null entity itself,
        // so it can be called without the save method's checks.
        if (mcr != null)
        {
            TLeaveSubType info = (TLeaveSubType) mcr.getEntity();
            if (info == null)
            {
                return;
            }

            // It uses the same pattern as insertLeaveMainType: errors are printed, and the
            // transaction is still marked successful in finally.
            String sql = "insert into TLeaveSubType (FID,LMTID ,LSTID,LSTNAME) values (?,?,?,?) ";
            SQLiteStatement insertStmt = db.compileStatement(sql);

            try
            {
                db.beginTransaction();

                insertStmt.bindString(1, info.getFID());
                insertStmt.bindString(2, info.getLMTID());

                insertStmt.bindString(3, info.getLSTID());
                insertStmt.bindString(4, info.getLSTNAME());

                insertStmt.execute();
            } catch (SQLiteException se)
            {
                se.printStackTrace();
            } catch (Exception ex)
            {
                ex.printStackTrace();
            } finally
            {
                insertStmt.clearBindings();
                insertStmt.close();
                db.setTransactionSuccessful();
                db.endTransaction();
            }
        }
    }

    protected void insertLeaveReason(ChangeRecord mcr)
    {

        if (mcr != null)
        {
            TLeaveReason info = (TLeaveReason) mcr.getEntity();
            if (info == null)
            {
                return;
            }

            // LRRank is stored as text, and getLeaveReasons orders by it.
            String sql = "insert into TLeaveReason (LRID,LRName , LRRank) values (?,?,?) ";
            SQLiteStatement insertStmt = db.compileStatement(sql);

            try
            {
                db.beginTransaction();

                insertStmt.bindString(1, info.getLRID());
                insertStmt.bindString(2, info.getLRName());
                insertStmt.bindString(3, info.getLRRank());
                insertStmt.execute();
            } catch (SQLiteException se)
            {
                se.printStackTrace();
            } catch (Exception ex)
            {

                ex.printStackTrace();
            } finally
            {
                insertStmt.clearBindings();
                insertStmt.close();
                db.setTransactionSuccessful();
                db.endTransaction();
            }
        }
    }

    protected void insertLeaveTypeDetail(ChangeRecord mcr)
    {
        if (mcr != null)
        {
            TLeaveTypeDetail info = (TLeaveTypeDetail) mcr.getEntity();
            if (info == null)
            {
                return;
            }

            // executeInsert returns the new rowid, but the value is not used here.
            String sql = "INSERT INTO TLeaveTypeDetail (LRID,LTDID ,LTDNAME,LRank) values (?,?,?,?) ";
            SQLiteStatement insertStmt = db.compileStatement(sql);

            try
            {
                db.beginTransaction();

                insertStmt.bindString(1, info.getLRID());
                insertStmt.bindString(2, info.getLTDID());
                insertStmt.bindString(3, info.getLTDNAME());
                // The rank is converted with Long.valueOf and bound as an integer, the only
                // non-text bind in this class. A failed conversion is caught below, and the row is
                // then not written.
                insertStmt.bindLong(4, Long.valueOf(info.getLRANK()));
                insertStmt.executeInsert();
            } catch (SQLiteException se)
            {
                se.printStackTrace();
            } catch (Exception ex)
            {

                ex.printStackTrace();
            } finally
            {
                insertStmt.clearBindings();
                insertStmt.close();
                db.setTransactionSuccessful();
                db.endTransaction();
            }
        }
    }

    @Override
    protected void saveLeaveReason(ChangeRecord cr)
    {
        if (cr != null)
        {
            TLeaveReason info = (TLeaveReason) cr.getEntity();
            // Whether info is null
            if (info == null)
            {
                // if null is return
                return;
            }
            switch (cr.getAction())
            {
                case 1:
                    // A replace here deletes by LRID before inserting the new reason.
                    deleteLeaveReason(cr);
                    insertLeaveReason(cr);
                    break;
                case 2:
                    break;
                case ACTION_INSERT:
                    insertLeaveReason(cr);
                    break;
                case 4:
                    break;
            }
        }
    }

    @Override
    protected void deleteLeaveReason(ChangeRecord cr)
    {
        if (cr != null)
        {
            TLeaveReason info = (TLeaveReason) cr.getEntity();
            if (info != null)
            {
                // This removes every row whose LRID matches; LRID is the only key used to address
                // TLeaveReason here.
                db.delete("TLeaveReason", "LRID =? ", new String[]
                { info.getLRID() });
            }
        }
    }

    public List<TLeaveReason> getLeaveReasons()
    {
        // All reasons are read with no filter. LRRank sets the order but is not copied into the
        // beans.
        String sql = "select * from TLeaveReason order by LRRank asc";
        Cursor cursor = db.rawQuery(sql, null);

        List<TLeaveReason> typeList = null;
        if (cursor != null)
        {
            if (cursor.getCount() > 0)
            {
                typeList = new ArrayList<TLeaveReason>();
                cursor.moveToFirst();

                while (!cursor.isAfterLast())
                {
                    TLeaveReason type = new TLeaveReason();
                    type.setLRID(cursor.getString(cursor
                            .getColumnIndex("LRID")));
                    type.setLRName(cursor.getString(cursor
                            .getColumnIndex("LRName")));
                    typeList.add(type);
                    cursor.moveToNext();
                }
            }
            cursor.close();
        }
        return typeList;
    }

    public List<TLeaveTypeDetail> getLeaveTypeDetails(String lrid)
    {
        // Rows are filtered by the caller's lrid. LRANK here is the same column the insert names
        // LRank, since SQLite column names ignore case.
        String sql = "select * from TLeaveTypeDetail where  LRID= ? order by LRANK asc";
        Cursor cursor = db.rawQuery(sql, new String[]
        { lrid });

        List<TLeaveTypeDetail> typeList = null;
        if (cursor != null)
        {
            if (cursor.getCount() > 0)
            {

                typeList = new ArrayList<TLeaveTypeDetail>();
                cursor.moveToFirst();

                while (!cursor.isAfterLast())
                {
                    TLeaveTypeDetail type = new TLeaveTypeDetail();

                    // LRID comes from the argument rather than the cursor; it equals the stored
                    // value because the WHERE clause matched on it.
                    type.setLRID(lrid);
                    type.setLTDID(cursor.getString(cursor
                            .getColumnIndex("LTDID")));
                    type.setLTDNAME(cursor.getString(cursor
                            .getColumnIndex("LTDNAME")));

                    typeList.add(type);
                    cursor.moveToNext();
                }
            }
            cursor.close();
        }
        return typeList;
    }

    public List<TLeaveSubType> getLeaveSubTypes(String fid, String lmtId)
    {
        // The parentheses keep the OR inside the FID test, so a row must match lmtId and also
        // belong either to fid or to the empty FID. There is no ORDER BY, so rows come back in
        // whatever order SQLite yields.
        String sql = "select * from TLeaveSubType where  ( FID = ?  or FID = '')  and  LMTID= ?";
        Cursor cursor = db.rawQuery(sql, new String[]
        { fid, lmtId });
        List<TLeaveSubType> typeList = null;
        if (cursor != null)
        {
            if (cursor.getCount() > 0)
            {
                typeList = new ArrayList<TLeaveSubType>();
                cursor.moveToFirst();

                while (!cursor.isAfterLast())
                {
                    TLeaveSubType type = new TLeaveSubType();
                    type.setFID(cursor.getString(cursor
                            .getColumnIndex("FID")));
                    type.setLMTID(cursor.getString(cursor
                            .getColumnIndex("LMTID")));
                    type.setLSTID(cursor.getString(cursor
                            .getColumnIndex("LSTID")));
                    type.setLSTNAME(cursor.getString(cursor
                            .getColumnIndex("LSTNAME")));
                    typeList.add(type);
                    cursor.moveToNext();
                }
            }
            cursor.close();
        }
        return typeList;
    }

    @Override
    protected void saveLeaveTypeDetail(ChangeRecord cr)
    {
        if (cr != null)
        {
            TLeaveTypeDetail info = (TLeaveTypeDetail) cr.getEntity();
            // Whether info is null
            if (info == null)
            {
                // if null is return
                return;
            }
            switch (cr.getAction())
            {
                case 1:
                    deleteLeaveTypeDetail(cr);
                    insertLeaveTypeDetail(cr);
                    break;
                case 2:
                    break;
                case ACTION_INSERT:
                    insertLeaveTypeDetail(cr);
                    break;
                case 4:
                    break;
            }
        }
    }

    @Override
    protected void deleteLeaveTypeDetail(ChangeRecord cr)
    {
        if (cr != null)
        {
            TLeaveTypeDetail info = (TLeaveTypeDetail) cr.getEntity();
            if (info != null)
            {
                // The delete matches on LTDID alone, so a detail id stored under two different
                // LRID values is removed from both.
                db.delete("TLeaveTypeDetail", "LTDID =? ", new String[]
                { info.getLTDID() });
            }
        }
    }

    /**
     * This hook is empty, so nothing is done after a save.
     */
    @Override
    protected void onPostSave(ChangeRecord cr)
    {

    }

    @Override
    protected void deleteLeaveSubType(ChangeRecord cr)
    {
        if (cr != null)
        {
            TLeaveSubType info = (TLeaveSubType) cr.getEntity();
            if (info != null)
            {
                // The delete matches on LSTID only, without FID or LMTID, so replacing one
                // sub-type removes every row carrying that LSTID.
                db.delete("TLeaveSubType", "LSTID =? ", new String[]
                { info.getLSTID() });
            }
        }

    }

    @Override
    protected void saveLeaveSubType(ChangeRecord cr)
    {
        if (cr != null)
        {
            TLeaveSubType info = (TLeaveSubType) cr.getEntity();
            // Whether info is null
            if (info == null)
            {
                // if null is return
                return;
            }
            switch (cr.getAction())
            {
                case 1:
                    deleteLeaveSubType(cr);
                    insertLeaveSubType(cr);
                    break;
                case 2:
                    break;
                case ACTION_INSERT:
                    insertLeaveSubType(cr);
                    break;
                case 4:
                    break;
            }
        }
    }

    @Override
    protected void onPreDelete(ChangeRecord cr)
    {

    }

    @Override
    protected void deleteNoticeInfo(ChangeRecord cr)
    {
        if (cr != null)
        {
            // Notices are keyed by getId() in column TNIID, the same mapping insertNoticeInfo
            // uses.
            TNoticeInfo db_noticeinfo = (TNoticeInfo) cr.getEntity();
            if (db_noticeinfo != null)
            {
                db.delete("TNoticeInfo", "TNIID =? ", new String[]
                { db_noticeinfo.getId() });
            }
        }

    }

    public List<TGJJTransfer> getTransferOptions(String currentTenant,
            String mysbcode)
    {
        // This method builds the list in memory and never touches the database. It returns two
        // entries, id "1" first and id "0" second, each stamped with the same tenant and code. A
        // new list is made on every call.
        List<TGJJTransfer> _option = new ArrayList<TGJJTransfer>();
        // 1:提取
        TGJJTransfer _gjj1 = new TGJJTransfer();
        _gjj1.setGjjid("1");
        _gjj1.setGjjname("提取");
        _gjj1.setLpid(currentTenant);
        _gjj1.setRtid(mysbcode);
        _option.add(_gjj1);
        // 0:转移
        TGJJTransfer _gjj0 = new TGJJTransfer();
        _gjj0.setGjjid("0");
        _gjj0.setGjjname("转移");
        _gjj0.setLpid(currentTenant);
        _gjj0.setRtid(mysbcode);
        _option.add(_gjj0);

        return _option;
    }

    public List<TSBtransfer> getSBTransfers(String currentTenant)
    {
        // Only rows for the given tenant are read. LPID is set from the argument, and the method
        // returns null when the tenant has no rows.
        String sql = "select * from TSBtransfer where  LPID= ?";
        Cursor cursor = db.rawQuery(sql, new String[]
        { currentTenant });
        List<TSBtransfer> typeList = null;
        if (cursor != null)
        {
            if (cursor.getCount() > 0)
            {
                typeList = new ArrayList<TSBtransfer>();
                cursor.moveToFirst();

                while (!cursor.isAfterLast())
                {
                    TSBtransfer type = new TSBtransfer();
                    type.setLPID(currentTenant);
                    type.setSBTID(cursor.getString(cursor
                            .getColumnIndex("SBTID")));
                    type.setSBTNAME(cursor.getString(cursor
                            .getColumnIndex("SBTNAME")));
                    typeList.add(type);
                    cursor.moveToNext();
                }
            }
            cursor.close();
        }
        return typeList;
    }

    @Override
    protected void saveRelationToMe(ChangeRecord cr)
    {
        if (cr != null)
        {
            TRelationToMe info = (TRelationToMe) cr.getEntity();
            // Whether info is null
            if (info == null)
            {
                // if null is return
                return;
            }
            switch (cr.getAction())
            {
                case 1:
                    deleteRelationToMe(cr);
                    insertRelationToMe(cr);
                    break;
                case 2:
                    break;
                case ACTION_INSERT:
                    insertRelationToMe(cr);
                    break;
                case 4:
                    break;
            }
        }
    }

    @Override
    protected void deleteRelationToMe(ChangeRecord cr)
    {
        if (cr != null)
        {
            TRelationToMe entity = (TRelationToMe) cr.getEntity();
            if (entity != null)
            {
                // TRTMID is the only key used to delete a relation row.
                db.delete("TRelationToMe", "TRTMID =? ", new String[]
                { entity.getTRTMID() });
            }
        }
    }

    protected void insertRelationToMe(ChangeRecord cr)
    {
        // The null record and null entity are screened here as well. TRTMRANK is stored as text,
        // like the other rank columns apart from LRank.
        if (cr != null)
        {
            TRelationToMe entity = (TRelationToMe) cr.getEntity();
            if (entity == null)
            {
                return;
            }

            String sql = "insert into TRelationToMe (TRTMID,TRTMNAME , TRTMRANK ) values (?,?,?) ";
            SQLiteStatement insertStmt = db.compileStatement(sql);

            try
            {
                db.beginTransaction();
                insertStmt.bindString(1, entity.getTRTMID());
                insertStmt.bindString(2, entity.getTRTMNAME());
                insertStmt.bindString(3, entity.getTRTMRANK());
                insertStmt.execute();
            } catch (SQLiteException se)
            {
                se.printStackTrace();
            } catch (Exception ex)
            {
                ex.printStackTrace();
            } finally
            {
                insertStmt.clearBindings();
                insertStmt.close();
                db.setTransactionSuccessful();
                db.endTransaction();
            }
        }

    }

    protected void insertNoticeInfo(ChangeRecord cr)
    {
        if (cr != null)
        {
            TNoticeInfo notice = (TNoticeInfo) cr.getEntity();
            if (notice != null)
            {
                // If getContent or any other field is null, the bind throws. The catch prints the
                // error and no row is written, but the transaction is still marked successful.
                String sql = "insert into TNoticeInfo (TNIID,TNITYPE , TNICONTENT ) values (?,?,?) ";
                SQLiteStatement insertStmt = db.compileStatement(sql);

                try
                {
                    db.beginTransaction();
                    insertStmt.bindString(1, notice.getId());
                    insertStmt.bindString(2, notice.getType());
                    insertStmt.bindString(3, notice.getContent());
                    insertStmt.execute();
                } catch (SQLiteException se)
                {
                    se.printStackTrace();
                } catch (Exception ex)
                {
                    ex.printStackTrace();
                } finally
                {
                    insertStmt.clearBindings();
                    insertStmt.close();
                    db.setTransactionSuccessful();
                    db.endTransaction();
                }
            }
        }

    }

    /**
     * This hook and the ones after it, through onStop, are empty and do nothing in this DAO.
     */
    @Override
    protected void onPostDelete(ChangeRecord cr)
    {

    }

    @Override
    protected void onFinish(ChangeRecord cr)
    {

    }

    @Override
    protected void onPreSync(ChangeRecord cr)
    {

    }

    @Override
    protected void onPostSync(ChangeRecord cr)
    {

    }

    @Override
    protected void onRollback(ChangeRecord cr)
    {

    }

    @Override
    protected void onStart(ChangeRecord cr)
    {

    }

    @Override
    protected void onStop(ChangeRecord cr)
    {

    }

    @Override
    protected void saveNoticeInfo(ChangeRecord cr)
    {
        if (cr != null)
        {
            TNoticeInfo info = (TNoticeInfo) cr.getEntity();
            // Whether info is null
            if (info == null)
            {
                // if null is return
                return;
            }
            // A replace here deletes by TNIID and then inserts, using the same action codes as the
            // other save methods.
            switch (cr.getAction())
            {
                case 1:
                    deleteNoticeInfo(cr);
                    insertNoticeInfo(cr);
                    break;
                case 2:
                    break;
                case ACTION_INSERT:
                    insertNoticeInfo(cr);
                    break;
                case 4:
                    break;
            }
        }
    }

    /**
     * Method Name 根据关键字搜索功能菜单分组.
     * 
     * @param keywords 搜索关键字
     * @return List<AllFunctionsViewItemInfo> 返回 功能集
     */
    public List<AllFunctionsViewItemInfo> getMenuGroups(String keywords)
    {
        // The query joins TMenuGuide to itself: a is the menu item and b is its parent entry. With
        // no ON clause, the LEFT JOIN pairs each a row with every b row, and the WHERE keeps only
        // pairs where a.MGPID = b.MGID, so items with no parent row drop out as in an inner join.
        // An item matches if its own name or description contains the keyword, or if its parent's
        // name does. Ordering by a.MGPID keeps each parent's items in one run, which the loop
        // below needs.
        String sql = "select * from TMenuGuide a "
                + "left join TMenuGuide "
                + "b  where ((a.MGNAME like ? or a.MGDESC like ?) and a.MGPID = b.MGID) or (a.MGPID = b.MGID and b.MGNAME like ?) order by a.MGPID";
        // The keyword is wrapped for a substring LIKE. Any % or _ inside it acts as a wildcard,
        // and a null keyword becomes the text "%null%". SQLite's LIKE ignores ASCII case, so
        // "Mail" finds "mail".
        String pattern = "%" + keywords + "%";
        Cursor cursor = db.rawQuery(sql, new String[]
        { pattern, pattern, pattern });
        List<AllFunctionsViewItemInfo> _sections = null;
        if (cursor != null)
        {
            if (cursor.getCount() > 0)
            {
                _sections = new ArrayList<AllFunctionsViewItemInfo>();
                List<TMenuGuide> childlist = null;
                String stag = null;
                String pid = null;
                String groupName = null;
                String groupDesc = null;
                // i counts the items in the current group and becomes that group's count when the
                // group is emitted.
                int i = 0;
                cursor.moveToFirst();
                while (!cursor.isAfterLast())
                {
                    // stag is this row's parent id. pid is the parent id of the group being built,
                    // so a difference between the two marks a group boundary.
                    stag = cursor.getString(2);//a.mgpid第三个
                    // pid is empty only before the first row, which opens the first group without
                    // emitting anything. The rows are expected to have a non-empty MGPID, since an
                    // empty one would reopen a fresh list on the next row.
                    if (TextUtils.isEmpty(pid))
                    {
                        childlist = new ArrayList<TMenuGuide>();
                        // The group's name and description come from fixed positions 11 and
                        // 11 + 5 of the joined row: b's MGNAME and MGDESC, past a's ten columns.
                        groupName = cursor.getString(11);
                        groupDesc = cursor.getString(11 + 5);
                        pid = cursor.getString(2);
                    } else
                    {
                        // At a boundary, the finished group is emitted with the name, description
                        // and count captured when it opened, and only then are those variables
                        // reloaded from the current row. For example, parents P1, P1, P2 emit a P1
                        // section with count 2 here, and P2 then starts with i reset to 0.
                        if (!(pid.equals(stag)))
                        {
                            AllFunctionsViewItemInfo _item = new AllFunctionsViewItemInfo();
                            _item.setCount(i);
                            _item.setFunctionTag(groupName);
                            _item.setFunctionContent(groupDesc);
                            pid = cursor.getString(2);//a.mgpid是List中变化的参数
                            if (childlist.size() > 0)
                            {
                                _item.setTList(childlist);
                                _sections.add(_item);
                            }
                            groupName = cursor.getString(11);
                            groupDesc = cursor.getString(11 + 5);
                            childlist = new ArrayList<TMenuGuide>();
                            i = 0;
                        }
                    }
                    // Fields are read by position from a's half of the row, in the same order
                    // insertMenuGuide writes them. MGBUBBLEID at position 9 is not read.
                    TMenuGuide type = new TMenuGuide();
                    type.setMGDESC(cursor.getString(6));
                    type.setMGICON(cursor.getString(5));
                    type.setMGID(cursor.getString(0));
                    type.setMGISPLAN(cursor.getString(8));
                    type.setMGNAME(cursor.getString(1));
                    type.setMGORDER(cursor.getString(4));
                    type.setMGPID(stag);
                    type.setMGSNAME(cursor.getString(7));
                    type.setMGUIFLAG(cursor.getString(3));
                    // i is incremented after the boundary check, so the row that opens a new group
                    // counts as that group's first item: i goes from 0 to 1.
                    i++;
                    childlist.add(type);
                    // The last row has no later boundary to emit its group, so it is emitted here.
                    // In the P1, P1, P2 trace this adds a P2 section with count 1, for two
                    // sections in all.
                    if (cursor.isLast())
                    {
                        AllFunctionsViewItemInfo _item = new AllFunctionsViewItemInfo();
                        _item.setFunctionTag(groupName);
                        _item.setFunctionContent(groupDesc);
                        if (childlist.size() > 0)
                        {
                            _item.setTList(childlist);
                            _item.setCount(i);
                            _sections.add(_item);
                        }
                    }
                    cursor.moveToNext();
                }
            }
            cursor.close();
        }
        // This is null when nothing matches; otherwise it holds one entry per parent, in MGPID
        // order.
        return _sections;
    }

    /**
     * Method Name 保存数据.
     * 
     * @param cr
     * @return void 返回 void
     */
    @Override
    protected void saveMenuGuide(ChangeRecord cr)
    {
        // It uses the same action handling as the other save methods: code 1 replaces the menu
        // entry by MGID, and ACTION_INSERT adds it.
        if (cr != null)
        {
            TMenuGuide info = (TMenuGuide) cr.getEntity();
            // Whether info is null
            if (info == null)
            {
                // if null is return
                return;
            }
            switch (cr.getAction())
            {
                case 1:
                    deleteMenuGuide(cr);
                    insertMenuGuide(cr);
                    break;
                case 2:
                    break;
                case ACTION_INSERT:
                    insertMenuGuide(cr);
                    break;
                case 4:
                    break;
            }
        }
    }

    /**
     * Method Name 插入功能菜单.
     * 
     * @param cr
     * @return void 返回 void
     */
    protected void insertMenuGuide(ChangeRecord cr)
    {
        if (cr != null)
        {
            TMenuGuide menuGuide = (TMenuGuide) cr.getEntity();
            if (menuGuide != null)
            {
                // The ten column names and the ten placeholders must stay in step with the binds
                // below. The fixed cursor positions in getMenuGroups, including the offset of 11
                // for b's columns, assume the table holds ten columns in this order.
                StringBuffer buffer = new StringBuffer();
                buffer.append("INSERT INTO ").append("TMenuGuide").append("(")
                        .append("MGID").append(",")//0  
                        .append("MGNAME").append(" ,")//1
                        .append("MGPID").append(",")//2
                        .append("MGUIFLAG").append(",")//3
                        .append("MGORDER").append(",")//4
                        .append("MGICON").append(",")//5
                        .append("MGDESC").append(",")//6
                        .append("MGSNAME").append(",")//7
                        .append("MGISPLAN").append(", ")//8
                        .append("MGBUBBLEID").append(")")
                        .append(" VALUES ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) ");
                SQLiteStatement insertStmt = db.compileStatement(buffer.toString());
                try
                {
                    db.beginTransaction();
                    insertStmt.bindString(1, menuGuide.getMGID());
                    insertStmt.bindString(2, menuGuide.getMGNAME());
                    insertStmt.bindString(3, menuGuide.getMGPID());
                    insertStmt.bindString(4, menuGuide.getMGUIFLAG());
                    insertStmt.bindString(5, menuGuide.getMGORDER());
                    insertStmt.bindString(6, menuGuide.getMGICON());
                    insertStmt.bindString(7, menuGuide.getMGDESC());
                    insertStmt.bindString(8, menuGuide.getMGSNAME());
                    insertStmt.bindString(9, menuGuide.getMGISPLAN());
                    insertStmt.bindString(10, menuGuide.getMGBUBBLEID());
                    // The returned rowid is not used. Any SQLiteException is printed, and finally
                    // still commits the transaction.
                    insertStmt.executeInsert();
                } catch (SQLiteException se)
                {
                    se.printStackTrace();
                } catch (Exception ex)
                {

                    ex.printStackTrace();
                } finally
                {
                    insertStmt.clearBindings();
                    insertStmt.close();
                    db.setTransactionSuccessful();
                    db.endTransaction();
                }
            }
        }
    }

    /**
     * Method Name 删除功能菜单同步.
     * 
     * @param cr
     * @return void 返回 void
     */
    @Override
    protected void deleteMenuGuide(ChangeRecord cr)
    {
        if (cr != null)
        {
            TMenuGuide menuGuide = (TMenuGuide) cr.getEntity();
            if (menuGuide != null)
            {
                // Every row with this MGID is removed. Items whose MGPID points to it stay in the
                // table but no longer appear in getMenuGroups, whose join needs the parent row.
                db.delete("TMenuGuide", "MGID =? ", new String[]
                { menuGuide.getMGID() });
            }
        }
    }
}
