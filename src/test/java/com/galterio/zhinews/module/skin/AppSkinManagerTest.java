package com.galterio.zhinews.module.skin;

import static com.norvirio.library.player.PlayerTestSupport.idle;
import static com.norvirio.library.player.PlayerTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Color;

import com.galterio.zhinews.AppTestSupport;
import com.galterio.zhinews.module.splash.AppConfigManager;
import com.galterio.zhinews.module.splash.bean.AppConfigBean;
import com.galterio.zhinews.parser.GsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

/**
 * Skins: the package named by the init config is downloaded, unzipped and applied; a broken one
 * leaves the default skin.
 */
@RunWith(RobolectricTestRunner.class)
public class AppSkinManagerTest {

    private Application app;
    private AppConfigManager config;
    private AppSkinManager skin;

    /**
     * Both managers keep the first Application they see, and each test has a new one. The
     * download checks the free space, which Robolectric reports as none until told.
     */
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppTestSupport.forgetInstance(AppConfigManager.class, AppSkinManager.class);
        // Registers free space for the external files directory, where the skin is downloaded.
        ShadowStatFs.registerStats(app.getExternalFilesDir(null), 100_000, 100_000, 100_000);
        config = AppConfigManager.Companion.getInstance(app);
        skin = AppSkinManager.Companion.getInstance(app);
    }

    @Test
    public void skinOfConfigIsDownloadedUnzippedAndApplied() throws Exception {
        int defaultColor = config.getBottomTabSelectedColor();
        // The skin directory takes its name from the zip without the extension, so spring.zip
        // gives "spring".
        config.refreshAppConfig(skinConfig(AppTestSupport.server().url() + "/files/skin/spring.zip"));
        runUntil(() -> !skin.getSkinFileDir().isEmpty());

        File dir = new File(skin.getSkinFileDir());
        assertEquals("spring", dir.getName());
        // Every file a skin must have has to be present and non-empty after unzipping.
        for (String file : SkinConstants.INSTANCE.getMNeedToCheckSkinFiles()) {
            assertTrue(file, new File(dir, file).length() > 0);
        }
        // The zip is deleted once it has been unpacked.
        assertFalse(new File(dir.getParentFile(), "spring.zip").exists());
        // The config's colour takes effect only after the skin has been applied.
        assertEquals(Color.parseColor("#FF112233"), config.getBottomTabSelectedColor());
        assertTrue(defaultColor != config.getBottomTabSelectedColor());
    }

    @Test
    public void brokenSkinZipKeepsDefaultSkin() throws Exception {
        int defaultColor = config.getBottomTabSelectedColor();
        // A PNG served as the skin package fails to unzip.
        config.refreshAppConfig(skinConfig(AppTestSupport.server().url() + "/files/img/broken_skin.png"));
        // nothing tells the end of a failed skin load: give the download and unzip a while
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) {
            idle();
        }
        assertEquals("", skin.getSkinFileDir());
        // A failed load leaves no skin download folder behind.
        assertFalse(new File(app.getExternalFilesDir(null), "download/skin").exists());
        assertEquals(defaultColor, config.getBottomTabSelectedColor());
    }

    /** The init config's custom skin (id 2), in force now. */
    private static AppConfigBean skinConfig(String link) {
        // startTime is one minute ago and endTime one hour ahead, both in milliseconds, so the
        // skin is in force when the config is refreshed.
        long now = System.currentTimeMillis();
        return GsonUtils.parserJson2Object("{\"themeColorConfig\": {\"android\": {\"id\": 2, \"startTime\": " + (now - 60_000)
                + ", \"endTime\": " + (now + 3_600_000) + ", \"updateTime\": 1, \"downloadLink\": \"" + link + "\"},"
                + " \"themeColors\": {\"bottomTabSelectedColor\": \"#FF112233\"}}}", AppConfigBean.class);
    }
}
