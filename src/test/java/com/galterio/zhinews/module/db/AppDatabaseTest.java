package com.galterio.zhinews.module.db;

import static org.junit.Assert.assertEquals;

import com.galterio.zhinews.module.db.entity.LocalSearchBean;
import com.galterio.zhinews.module.db.entity.RecentListenBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app database opened as the app opens it, through the DAOs the pages use.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    @Test
    public void daosRoundTrip() throws Exception {
        AppDatabase db = AppDatabase.Companion.getInstance(RuntimeEnvironment.getApplication());
        // Room refuses queries on the main thread.
        ExecutorService io = Executors.newSingleThreadExecutor();
        try {
            // A word searched again moves to the newest row; the same word of another type is kept apart.
            List<LocalSearchBean> searches = io.submit(() -> {
                // The app's one instance outlives a test: start from what earlier tests left empty.
                db.clearAllTables();
                // Four inserts leave three rows, as the last repeats this word and type.
                db.localSearchDao().insertBean(new LocalSearchBean("news", "0", null));
                db.localSearchDao().insertBean(new LocalSearchBean("sport", "0", null));
                // Type "1" with its word in the third argument; it is kept apart from the type "0"
                // news row.
                db.localSearchDao().insertBean(new LocalSearchBean(null, "1", "news"));
                // Same word and type as the first insert: the old row goes and the word becomes
                // the newest.
                db.localSearchDao().insertBean(new LocalSearchBean("news", "0", null));
                // Newest first by _id: news again, then the type "1" row, then sport.
                return db.localSearchDao().queryList(null, null, "_id DESC", null);
            }).get();
            assertEquals(3, searches.size());
            assertEquals("news", searches.get(0).getSearchWord());
            assertEquals("0", searches.get(0).getExt1());
            assertEquals("1", searches.get(1).getExt1());
            assertEquals("sport", searches.get(2).getSearchWord());

            // Listening to a song again updates its row instead of adding one.
            List<RecentListenBean> recent = io.submit(() -> {
                db.recentListenDao().insertOrUpdate(new RecentListenBean("s1", "Morning news", null, "a1", "Radio", 10, 600, 1, 1, null, null, null));
                // Same song id s1, so the row is updated and position 10 becomes 300.
                db.recentListenDao().insertOrUpdate(new RecentListenBean("s1", "Morning news", null, "a1", "Radio", 300, 600, 2, 2, null, null, null));
                return db.recentListenDao().queryList(null, null, null, null);
            }).get();
            assertEquals(1, recent.size());
            assertEquals(300, recent.get(0).getCurrentPosition());
        } finally {
            // Shut down in finally, so a failed query does not leave the executor thread running.
            io.shutdown();
        }
    }
}
