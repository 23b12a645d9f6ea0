package com.galterio.zhinews.module.token;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.content.Context;

import com.galterio.zhinews.AppTestSupport;
import com.galterio.zhinews.common.utils.SPUtils;
import com.galterio.zhinews.exceptions.UnLoginException;
import com.galterio.zhinews.module.token.bean.TokenBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;

/**
 * The media-account token of the logged-in member, fetched from the stand-in's auth endpoint,
 * kept per user, refreshed near its end and fetched again once expired.
 */
@RunWith(RobolectricTestRunner.class)
public class RongMediaTokenManagerTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final RongMediaTokenManager manager = RongMediaTokenManager.getInstance(app);

    /** The manager refuses the main thread. */
    private static <T> T offMain(Callable<T> call) throws Exception {
        try {
            // Runs the call on a worker thread and waits for it, because the manager rejects calls
            // made on the main thread.
            return Executors.newSingleThreadExecutor().submit(call).get();
        } catch (ExecutionException e) {
            // Rethrows the manager's own exception so that tests can catch it as it is, such as
            // UnLoginException.
            throw (Exception) e.getCause();
        }
    }

    private TokenBean stored() throws Exception {
        return manager.readLocalToken();
    }

    /** Stores the token as if it had been created secondsAgo. */
    private void age(TokenBean token, String refreshToken, long secondsAgo) throws Exception {
        // The creation time is in seconds. If expireIn were 7200, then secondsAgo = expireIn - 600
        // leaves 600 s to run, and expireIn + 1 puts the token 1 s past its end.
        manager.saveToken2Local(new TokenBean(refreshToken, token.getAccessToken(), token.getExpireIn(),
                token.getGrantType(), System.currentTimeMillis() / 1000 - secondsAgo));
    }

    @Test
    public void tokenIsFetchedReusedRefreshedAndFetchedAgain() throws Exception {
        String uid = AppTestSupport.login("13800001301").getUserid();
        String first = offMain(manager::getToken);
        // A second call returns the stored token without fetching again.
        assertEquals(first, offMain(manager::getToken));
        // The token is kept under a key made from the user's id.
        TokenBean token = SPUtils.getObject(app, uid + "_rong_media_token_v1", TokenBean.class);
        assertEquals(first, token.getAccessToken());

        // within the last hour: refreshed with the refresh token
        age(token, token.getRefreshToken(), token.getExpireIn() - 600);
        String refreshed = offMain(manager::getToken);
        assertNotEquals(first, refreshed);
        // A refresh also stores a new refresh token.
        assertNotEquals(token.getRefreshToken(), stored().getRefreshToken());

        // past its end: a new one from the member's own token
        age(stored(), stored().getRefreshToken(), stored().getExpireIn() + 1);
        String fetched = offMain(manager::getToken);
        assertNotEquals(refreshed, fetched);
        assertEquals(fetched, stored().getAccessToken());
    }

    @Test
    public void refusedRefreshAsksToLogInAgainAndDropsTheToken() throws Exception {
        AppTestSupport.login("13800001302");
        offMain(manager::getToken);
        // The token is inside the refresh window, but its refresh token is unknown to the server.
        age(stored(), "no-such-refresh-token", stored().getExpireIn() - 600);
        try {
            offMain(manager::getToken);
        } catch (UnLoginException expected) {
            // Refusal asks the user to log in again and clears the locally stored token.
            assertNull(stored());
            return;
        }
        // Reached only when no exception was thrown; any other exception fails the test by
        // propagating.
        fail("refresh should have been refused");
    }
}
