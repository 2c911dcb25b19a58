/*
 * Reads and writes search-history names in the recordsdaijinjuan table through
 * RecordDaiJinJuanSQLiteHelper. Each method opens the database itself, and every method except
 * querySimlarRecord closes it before returning, so calls need no setup order. recordsDb only holds
 * the handle for the current call. addRecords checks isHasRecord first, which keeps duplicates and
 * empty strings out of the table.
 */
package com.next.orange.home.search;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class RecordsDaijinjuanDao {
    RecordDaiJinJuanSQLiteHelper recordHelper;
    SQLiteDatabase recordsDb;
    
    public RecordsDaijinjuanDao(Context context) {
        recordHelper = new RecordDaiJinJuanSQLiteHelper(context);
    }
    
    //插入数据
    public void addRecords(String record) {
        // Inserts only when the name is absent and non-empty, e.g. adding abc twice leaves one
        // row.
        if (!isHasRecord(record)) {
            recordsDb = recordHelper.getReadableDatabase();
            ContentValues values = new ContentValues();
            values.put("name", record);
            recordsDb.insert("recordsdaijinjuan", null, values);
            recordsDb.close();
        }
    }
    
    //判断是否有记录，空字符串也视为已有记录
    public boolean isHasRecord(String queryName) {
        boolean hasRecord = false;
        if ("".equals(queryName) || TextUtils.isEmpty(queryName)) {
            hasRecord=true;
        }
        recordsDb = recordHelper.getReadableDatabase();
        // Scans every row and compares with equals, so the match is exact and case-sensitive; the
        // loop keeps going after a hit.
        Cursor cursor = recordsDb.query("recordsdaijinjuan", null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            String recordName = cursor.getString(cursor.getColumnIndexOrThrow("name"));
            if (queryName.equals(recordName)) {
                hasRecord = true;
            }
        }
        recordsDb.close();
        cursor.close();
        return hasRecord;
    }
    
    //执行操作，返回全部数据
    public List<String> getRecordsList() {
        List<String> list = new ArrayList<>();
        recordsDb = recordHelper.getReadableDatabase();
        Cursor cursor = recordsDb.query("recordsdaijinjuan", null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            list.add(cursor.getString(cursor.getColumnIndexOrThrow("name")));
        }
        recordsDb.close();
        cursor.close();
        return list;
    }
    
    //模糊查询
    public List<String> querySimlarRecord(String name) {
        // LIKE with the name wrapped in % matches it anywhere in a record, e.g. ab matches cab,
        // and results come sorted by name ascending. Binding the text as an argument keeps quotes
        // in it from breaking the statement.
        String sqlSent = "select * from recordsdaijinjuan where name like ? order by name ";
        List<String> list = new ArrayList<>();
        Cursor cursor = recordHelper.getReadableDatabase().rawQuery(sqlSent, new String[]{"%" + name + "%"});
        while (cursor.moveToNext()) {
            list.add(cursor.getString(cursor.getColumnIndexOrThrow("name")));
        }
        cursor.close();
        return list;
    }
    
    //删除所有记录
    public void deleteAllRecords(){
        recordsDb = recordHelper.getWritableDatabase();
        recordsDb.execSQL("delete from recordsdaijinjuan");
        recordsDb.close();
    }
    
}
