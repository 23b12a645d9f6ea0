/*
 * Checks that the Room-backed HTTP cache stores rows through HttpCacheDao and replaces a row
 * written again under the same cache id. Every DAO call runs on one single-thread executor. Each
 * Future is awaited with get(), so the rows written by the first task are in place before the
 * count in the second task runs.
 */
package com.galterio.zhinews.module.db;

import static org.junit.Assert.assertEquals;

import com.galterio.zhinews.module.db.dao.HttpCacheDao;
import com.galterio.zhinews.module.db.entity.HttpCacheBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class HttpCacheDatabaseTest {

    /**
     * The database opens through Room with its generated implementation; a row written twice under
     * one cache id is replaced, not added.
     */
    @Test
    public void cacheRowRoundTripsAndIsReplacedByCacheId() throws Exception {
        HttpCacheDao dao = HttpCacheDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()).httpCacheDao();
        // Room refuses queries on the main thread.
        ExecutorService io = Executors.newSingleThreadExecutor();
        try {
            // Three inserts use two cache ids. The second news_1 row takes the place of the first,
            // so filtering by the news_1 url returns one row, and that row holds the v:2 payload.
            List<HttpCacheBean> rows = io.submit(() -> {
                dao.insert(new HttpCacheBean("news_1", "https://news/1", "GET", "{\"v\":1}", "3.2.1", null, null, null));
                dao.insert(new HttpCacheBean("news_1", "https://news/1", "GET", "{\"v\":2}", "3.2.1", null, null, null));
                dao.insert(new HttpCacheBean("news_2", "https://news/2", "GET", "{}", "3.2.1", null, null, null));
                return dao.queryList("url=?", new Object[]{"https://news/1"}, null, null);
            }).get();

            assertEquals(1, rows.size());
            assertEquals("{\"v\":2}", rows.get(0).getData());
            assertEquals("GET", rows.get(0).getMethod());
            // The count has no filter: news_1 once plus news_2 gives 2. Had the duplicate id added
            // a row, the count would be 3.
            assertEquals(Integer.valueOf(2), io.submit(() -> dao.count(null, null, null)).get());
        } finally {
            // Runs even when an assertion fails, so the executor's thread is let go after every
            // run.
            io.shutdown();
        }
    }
}
