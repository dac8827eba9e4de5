/*
 * Exercises what is kept in reader.db. CollectProvider and NewsReadProvider are registered under
 * their authorities and reached only through ContentResolver. Another test opens a reader.db left
 * at schema version 16, and the last two cover RecommendDao and the column-version rows that
 * ColumnHelper.saveColumnAtt writes through NewsColumnAttDao.
 */
package com.galvovex.zhangshanglh.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.galvovex.zhangshanglh.AppTestBase;
import com.galvovex.zhangshanglh.bean.NewsColumnAttBean;
import com.galvovex.zhangshanglh.common.ColumnHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Favourites and read marks through the two content providers, the recommend-page store and the column versions, on reader.db. */
public class ProvidersTest extends AppTestBase {

    @Test
    public void collectAndReadMarksAreStoredAndReadBack() {
        // setupContentProvider binds each authority to its provider; without it the resolver calls
        // below find no provider for the contentUri.
        Robolectric.setupContentProvider(CollectProvider.class, "com.galvovex.zhangshanglh.provider.collectprovider");
        Robolectric.setupContentProvider(NewsReadProvider.class, "com.galvovex.zhangshanglh.provider.newsreadprovider");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

        ContentValues collect = new ContentValues();
        collect.put("COLLECT_TITLE", "晚间新闻");
        collect.put("COLLECT_NEWSID", 101);
        // The returned row Uri is kept so that the delete below removes exactly this row: 1 row
        // affected.
        Uri row = resolver.insert(CollectProvider.contentUri, collect);
        assertNotNull(row);
        Cursor c = resolver.query(CollectProvider.contentUri, CollectColumns.projection, "COLLECT_NEWSID = ?", new String[]{"101"}, null);
        assertEquals(1, c.getCount());
        assertEquals("晚间新闻", c.getString(c.getColumnIndex("COLLECT_TITLE")));
        c.close();
        assertEquals(1, resolver.delete(row, null, null));

        ContentValues read = new ContentValues();
        read.put("NEWS_READ_ID", 101);
        assertNotNull(resolver.insert(NewsReadProvider.contentUri, read));
        // Here the id is inlined in the selection, while the favourite query above passes it as a
        // ? argument.
        Cursor r = resolver.query(NewsReadProvider.contentUri, NewsReadColumns.newsReadProjection, "NEWS_READ_ID = 101", null, null);
        assertEquals(1, r.getCount());
        r.close();
        System.out.println("providers: collect row " + row + " stored and removed; read mark 101 stored");
    }

    @Test
    public void aReaderDbOfAnOldReleaseIsRebuiltOnUpgrade() {
        // reader.db as a release of schema 16 left it
        File path = RuntimeEnvironment.getApplication().getDatabasePath("reader.db");
        // A fresh Robolectric app may lack the databases directory, and openOrCreateDatabase
        // cannot create a file there.
        path.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(path, null);
        // The hand-made collectlib table lacks COLLECT_DATATYPE. The insert below, which sets that
        // column, succeeds only if opening at the current schema rebuilt the table.
        old.execSQL("CREATE TABLE collectlib (_id integer primary key autoincrement,COLLECT_TITLE text)");
        old.setVersion(16);
        old.close();

        Robolectric.setupContentProvider(CollectProvider.class, "com.galvovex.zhangshanglh.provider.collectprovider");
        ContentValues collect = new ContentValues();
        collect.put("COLLECT_TITLE", "晚间新闻");
        collect.put("COLLECT_DATATYPE", "1");
        assertNotNull(RuntimeEnvironment.getApplication().getContentResolver().insert(CollectProvider.contentUri, collect));
    }

    @Test
    public void recommendPagesReadNewestFirst() {
        RecommendDao dao = new RecommendDao(RuntimeEnvironment.getApplication());
        // The second insert carries the later time, 2000L against 1000L.
        dao.insert(1, 1000L, "[{\"fileID\":1}]");
        dao.insert(2, 2000L, "[{\"fileID\":2}]");
        assertEquals(2, dao.count());
        // getRecord(1) gives the row stored with 2000L and getRecord(2) the one with 1000L: newest
        // first.
        assertEquals("[{\"fileID\":2}]", dao.getRecord(1));
        assertEquals("[{\"fileID\":1}]", dao.getRecord(2));
    }

    @Test
    public void aColumnListsVersionFollowsTheServer() {
        // what ColumnHelper.loadColumns keeps of each column list it reads: its version
        NewsColumnAttBean att = new NewsColumnAttBean();
        // Site 1, type 8 is saved twice, first with version 3 and then with version 5, so query(1,
        // 8) must report 5.
        att.setNewsSiteId(1);
        att.setNewsColumnAttType(8);
        att.setNewsColumnAttVersion(3);
        ColumnHelper.saveColumnAtt(RuntimeEnvironment.getApplication(), att, 3);
        att.setNewsColumnAttVersion(5);
        ColumnHelper.saveColumnAtt(RuntimeEnvironment.getApplication(), att, 5);
        NewsColumnAttDao dao = new NewsColumnAttDao(RuntimeEnvironment.getApplication());
        // The DAO must be opened before query and closed afterwards.
        dao.open();
        assertEquals(5, dao.query(1, 8).getNewsColumnAttVersion());
        // A type never saved (9) reads as null, not as an empty bean.
        assertEquals(null, dao.query(1, 9));
        dao.close();
    }
}
