/*
 * Gives access to the PDFInfo table: the constructor opens one writable database that all methods
 * reuse, and getClose closes it, so it belongs after the last call. Rows are inserted from paired
 * key and value arrays, updated by pdfUrl, deleted by a caller's where clause and read back as
 * PDFPositionBean objects.
 */
package com.artifex.mupdf.DBPdf;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class UtilDao {
    private SQLiteDatabase db;
    private DatabaseUtil du;

    public UtilDao(Context context) {
        du = new DatabaseUtil(context);
        db = du.getWritableDatabase();
    }

    /**
     * 添加数据
     * param table
     * param key
     * param value
     */
    public void addData(String table, String[] key, String[] value) {
        ContentValues values = new ContentValues();
        // Keys and values pair by index, so value needs at least key.length entries or this throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < key.length; i++) {
            values.put(key[i], value[i]);
        }
        db.insert(table, null, values);
        values.clear();
    }

    /**
     * 删除数据
     * param where
     * param whereArgs
     */
    public int delData(String where, String[] whereArgs) {
        return db.delete("PDFInfo", where, whereArgs);
    }

    /**
     * 更改数据
     * param args
     */
    public void update(String[] args) {
        // args holds the new pdfUrl, the new page and the pdfUrl to match, in that order; all rows
        // with that URL change.
        db.execSQL("update PDFInfo set pdfUrl=?,page=? where pdfUrl=? ", args);
    }

    /**
     * 查看数据
     */
    public List<PDFPositionBean> inquireData() {
        List<PDFPositionBean> mList = new ArrayList<>();
        String sql = "select pdfUrl,page from PDFInfo";
        Cursor cursor = db.rawQuery(sql, null);
        try {
            while (cursor.moveToNext()) {
                String pdfUrl = cursor.getString(0);
                String page = cursor.getString(1);
                PDFPositionBean mPDFPositionBean = new PDFPositionBean(pdfUrl, Integer.parseInt(page));
                mList.add(mPDFPositionBean);
            }
        } finally {
            cursor.close();
        }
        return mList;
    }

    /**
     * 关闭数据库
     */
    public void getClose() {
        if (null != db) db.close();
    }

}
