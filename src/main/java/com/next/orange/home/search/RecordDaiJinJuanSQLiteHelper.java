/*
 * Opens the version 1 SQLite database that stores search-history names in one table, each row
 * holding an autoincrement id and a name.
 */
package com.next.orange.home.search;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class RecordDaiJinJuanSQLiteHelper extends SQLiteOpenHelper {
    
    private static final String DB_NAME = "search_daijinjuan.db";//数据库名称
    private static final int DB_VERSION = 1; //数据库版本
    
    public RecordDaiJinJuanSQLiteHelper(Context context){
        super(context, DB_NAME, null,
                DB_VERSION);
    }

    /**
     * SQLiteOpenHelper calls this only when the database file does not exist yet; IF NOT EXISTS
     * keeps the statement harmless if the table is already there.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // 创建一个名字为 recordsdaijinjuan 的表，sql语句
        db.execSQL("CREATE TABLE IF NOT EXISTS recordsdaijinjuan (_id INTEGER PRIMARY KEY " +
                "AUTOINCREMENT, " +
                "name TEXT);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
    
}
