/*
 * Drives the feedback page opened by PageJumpUtils.startFeedbackPage. The grid's last cell opens a
 * sheet whose album choice starts PictureSelector, and openAlbum returns the SelectorConfig so the
 * test can call its result callback with PNG files made by picture. The first test logs in, picks
 * three pictures, deletes one and submits padded text. It then checks that the server's last
 * feedback holds the trimmed content and two URLs whose bytes match the two pictures left. The
 * second test, logged out, checks that blank text is refused and that real text sends the user to
 * LoginActivity without anything sent.
 */
package com.galterio.zhinews.module.person.v;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galterio.zhinews.AppTestSupport;
import com.galterio.zhinews.PageJumpUtils;
import com.galterio.zhinews.R;
import com.galterio.zhinews.module.common.FragmentContainerActivity;
import com.galterio.zhinews.module.login.v.LoginActivity;
import com.galterio.zhinews.module.user.UserManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.norvirio.library.player.PlayerTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/**
 * Feedback text with pictures picked in the album; the pictures are uploaded
 * (UPLOAD_IMAGE_URL) and sent with the text (REVELATION_ADD). PictureSelector's own album screen
 * can't run here: the test hands the picked files to the result callback the app gave it.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void feedbackWithPicturesIsUploadedAndSubmitted() throws Exception {
        AppTestSupport.server();
        PersonTestSupport.login("13600002001");
        FragmentContainerActivity activity = openFeedback();
        RecyclerView grid = activity.findViewById(R.id.recyclerView);

        SelectorConfig album = openAlbum(grid);
        // The album allows three pictures at most, which is why three fill the grid below.
        assertEquals(3, album.maxSelectNum);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (Color color : new Color[] {Color.RED, Color.GREEN, Color.BLUE}) {
            picked.add(LocalMedia.generateLocalMedia(app, picture(color).getAbsolutePath()));
        }
        // Calling the app's own result listener runs the same path a real pick in the album would.
        album.onResultCallListener.onResult(picked);
        PlayerTestSupport.idle();
        // Three pictures fill the grid: no cell is left to add more.
        assertEquals(3, grid.getAdapter().getItemCount());
        // Deleting the third picture frees a cell, so position 2 becomes the add cell again, and
        // that cell shows no delete icon.
        grid.getChildAt(2).findViewById(R.id.ivDelete).performClick();
        PlayerTestSupport.idle();
        assertEquals(View.GONE, grid.getChildAt(2).findViewById(R.id.ivDelete).getVisibility());

        ((EditText) activity.findViewById(R.id.etContent)).setText("  播放页字幕偶尔不同步  ");
        activity.findViewById(R.id.btnSubmit).performClick();
        // Submitting uploads the pictures before sending the text, so the test waits until the
        // page finishes.
        PlayerTestSupport.runUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("感谢您的反馈", AppTestSupport.toastText());

        JsonObject sent = JsonParser.parseString(AppTestSupport.server().lastFeedback()).getAsJsonObject();
        // The spaces typed around the text are trimmed before it is sent.
        assertEquals("播放页字幕偶尔不同步", sent.get("content").getAsString());
        JsonArray images = sent.getAsJsonArray("resourcelist");
        // Only the two pictures left after the delete are sent, in picked order, so image i
        // matches picked file i.
        assertEquals(2, images.size());
        for (int i = 0; i < 2; i++) {
            // Each httpUrl is fetched and its bytes compared with the picked file, showing the
            // upload kept the content unchanged.
            try (InputStream in = new URL(images.get(i).getAsJsonObject().get("httpUrl").getAsString()).openStream()) {
                assertArrayEquals(Files.readAllBytes(new File(picked.get(i).getRealPath()).toPath()), in.readAllBytes());
            }
        }
    }

    @Test
    public void feedbackRefusesEmptyTextAndAsksToLogIn() throws Exception {
        UserManager.getInstance(app).logout();
        // Records the server's last feedback before the attempt, so the end can show that nothing
        // new was sent.
        String before = AppTestSupport.server().lastFeedback();
        FragmentContainerActivity activity = openFeedback();
        EditText content = activity.findViewById(R.id.etContent);

        content.setText("   ");
        activity.findViewById(R.id.btnSubmit).performClick();
        // Whitespace-only text counts as empty: a toast, and no page is started.
        assertEquals("请输入反馈内容", AppTestSupport.toastText());
        assertNull(shadowOf(app).getNextStartedActivity());

        content.setText("无法登录");
        AppTestSupport.click(activity.findViewById(R.id.btnSubmit));
        // With text but no user, the page starts LoginActivity for a result and stays open.
        Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        PlayerTestSupport.idle();
        assertFalse(activity.isFinishing());
        assertEquals(before, AppTestSupport.server().lastFeedback());
    }

    private FragmentContainerActivity openFeedback() {
        PageJumpUtils.INSTANCE.startFeedbackPage(app, "意见反馈", null);
        return PersonTestSupport.openStarted(FeedbackFragment.class).get();
    }

    /** Taps the add cell and "select from album"; returns the picker's settings with the app's callback. */
    private SelectorConfig openAlbum(RecyclerView grid) throws Exception {
        AppTestSupport.forgetPictureSelectorTap();
        // The add cell is the grid's last child.
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.tvSelectFromAlbum).performClick();
        Intent picker = shadowOf(app).getNextStartedActivity();
        assertEquals(PictureSelectorSupporterActivity.class.getName(), picker.getComponent().getClassName());
        // Reads the settings PictureSelector keeps in SelectorProviders after the start; they must
        // carry the app's result listener.
        SelectorConfig config = SelectorProviders.getInstance().getSelectorConfig();
        assertNotNull(config.onResultCallListener);
        return config;
    }

    private File picture(Color color) throws Exception {
        // A 64 by 48 RGB image filled with one color is enough to make a real PNG file.
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 64, 48);
        g.dispose();
        // The file name uses the color's RGB value, so the three pictures get three distinct
        // files.
        File file = new File(app.getExternalFilesDir(null), "IMG_" + color.getRGB() + ".png");
        ImageIO.write(image, "png", file);
        return file;
    }
}
