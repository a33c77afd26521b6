/*
 * Opens the local PDF.db SQLite database and, the first time it is created, builds the PDFInfo
 * table with an autoincrement id, a pdfUrl text column and a page column also stored as text.
 */
package com.artifex.mupdf.DBPdf;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseUtil extends SQLiteOpenHelper {
    /**
     * SQLiteOpenHelper calls onUpgrade when this number rises above the stored one.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "PDF.db";

    public DatabaseUtil(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        createTable(sqLiteDatabase);
    }

    /**
     * create tables
     * param sqLite
     */
    private void createTable(SQLiteDatabase sqLite) {
        /*
         * PDF 阅读位置表
         */
        sqLite.execSQL("create table PDFInfo("
                + "id integer primary key autoincrement,"
                + "pdfUrl text,"
                + "page text" + ")");

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
}
