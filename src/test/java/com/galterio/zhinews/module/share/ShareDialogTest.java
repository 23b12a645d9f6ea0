/*
 * Checks the share panel, the poster dialog and the saved image. openSharePanel opens article
 * 10151 in WebActivity against the StubServer and keeps clicking share until a ShareDialog shows.
 * The poster tests instead give ShareUtils.shareNewsBean a NewsBean parsed from JSON on a
 * TestActivity. row waits until a dialog's list has laid out the wanted position. The poster tests
 * use native graphics, so ZXing can decode the drawn QR code and the saved PNG can be read back.
 */
package com.galterio.zhinews.module.share;

import static com.galterio.zhinews.AppTestSupport.click;
import static com.galterio.zhinews.AppTestSupport.toastText;
import static com.norvirio.library.player.PlayerTestSupport.idle;
import static com.norvirio.library.player.PlayerTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.database.Cursor;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galterio.zhinews.AppTestSupport;
import com.galterio.zhinews.PageJumpUtils;
import com.galterio.zhinews.R;
import com.galterio.zhinews.module.global.Properties;
import com.galterio.zhinews.module.home.bean.NewsBean;
import com.galterio.zhinews.module.person.v.FeedbackFragment;
import com.galterio.zhinews.module.test.TestActivity;
import com.galterio.zhinews.module.web.v.WebActivity;
import com.galterio.zhinews.parser.GsonUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Sharing an article: the panel, a platform that is not installed, the copied link, and the
 * poster with its QR code saved to the gallery.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

    /**
     * The link is built from the Properties share base URL, and both the copied text and the
     * decoded QR code must equal it.
     */
    private static final String SHARE_URL =
            Properties.get().getShareBaseUrl() + "/#/index?articleId=10151&language=zh";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /** The article's page: the stand-in sends its details, then its share menu works. */
    private ShareDialog openSharePanel() throws Exception {
        PageJumpUtils.INSTANCE.startWeb(app, "10151", AppTestSupport.server().url() + "/h5/news?id=10151", null, false);
        WebActivity page = Robolectric.buildActivity(WebActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The click is repeated inside the wait, because the share item opens no dialog until the
        // page has the article's details.
        runUntil(() -> {
            shadowOf(page).clickMenuItem(R.id.share);
            return ShadowDialog.getLatestDialog() instanceof ShareDialog;
        });
        // idle lets the dialog fill its lists before rows are read.
        idle();
        return (ShareDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void sharePanelReportsUninstalledPlatformAndCopiesLink() throws Exception {
        ShareDialog dialog = openSharePanel();
        List<String> texts = new ArrayList<>();
        AppTestSupport.collectTexts(dialog.getWindow().getDecorView(), texts);
        // The panel must list all of these labels but not "QQ空间".
        assertTrue(texts.toString(), texts.containsAll(List.of("微信", "朋友圈", "QQ", "新浪微博", "举报", "复制链接", "生成海报")));
        assertFalse(texts.contains("QQ空间"));

        // Position 0 of rvPlatform needs an app that the Robolectric package manager does not have
        // installed, so the panel shows share_failed_not_install_wechat.
        click(row(dialog, R.id.rvPlatform, 0));
        idle();
        assertEquals(app.getString(R.string.share_failed_not_install_wechat), toastText());

        // 举报 opens the report page and shares nowhere
        click(row(dialog, R.id.rvPlatform, 4));
        idle();
        // The report row starts a container page whose key_clazz names FeedbackFragment; the toast
        // is still the earlier one, so this row made no share attempt.
        assertEquals(FeedbackFragment.class.getName(), shadowOf(app).getNextStartedActivity().getStringExtra("key_clazz"));
        assertEquals(app.getString(R.string.share_failed_not_install_wechat), toastText());

        // The first action row copies SHARE_URL to the clipboard, shows share_copy_url_success and
        // closes the panel.
        click(row(dialog, R.id.rvAction, 0));
        idle();
        assertEquals(app.getString(R.string.share_copy_url_success), toastText());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(SHARE_URL, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(dialog.isShowing());
    }

    /**
     * Real pixels for the poster (a sandbox of its own); the article comes as a list item hands
     * it on, which needs no details request.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void posterCarriesQrOfShareUrlAndIsSavedToGallery() throws Exception {
        NewsBean news = GsonUtils.parserJson2Object("{\"id\": \"10151\", \"articleId\": \"10151\","
                + " \"title\": \"H5\", \"posterOptions\": \"3\"}", NewsBean.class);
        TestActivity host = Robolectric.buildActivity(TestActivity.class).setup().get();
        // shareNewsBean is called with null for its last two arguments, and the panel it shows
        // becomes the latest dialog.
        ShareUtils.INSTANCE.shareNewsBean(host, news, null, null);
        idle();
        // The first poster thumbnail opens SharePosterCopyDialog.
        click(row(ShadowDialog.getLatestDialog(), R.id.rvPoster, 0));
        runUntil(() -> ShadowDialog.getLatestDialog() instanceof SharePosterCopyDialog);
        Dialog poster = ShadowDialog.getLatestDialog();
        // idle lets the poster fill its title and draw its QR code before they are read.
        idle();
        assertEquals("H5", ((TextView) poster.findViewById(R.id.tvTitle)).getText().toString());
        Bitmap qr = ((BitmapDrawable) ((ImageView) poster.findViewById(R.id.ivQrCode)).getDrawable()).getBitmap();
        // the code is drawn without a quiet zone: a white margin around it is what scanners need
        int margin = 16;
        // For example, a 200 px code becomes a 232 px wide white canvas, with 16 px of margin on
        // each side.
        int width = qr.getWidth() + 2 * margin;
        int[] pixels = new int[width * (qr.getHeight() + 2 * margin)];
        java.util.Arrays.fill(pixels, Color.WHITE);
        // The offset margin * width + margin puts the code's first pixel at row 16, column 16,
        // with width as the row stride.
        qr.getPixels(pixels, margin * width + margin, width, 0, 0, qr.getWidth(), qr.getHeight());
        String content = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(width, pixels.length / width, pixels)))).getText();
        assertEquals(SHARE_URL, content);

        // "save to the phone" adds the drawn poster to the MediaStore's images as a PNG
        click(row(poster, R.id.rvPlatform, 0));
        // The save_success toast marks the end of the save, so the gallery can be queried
        // afterwards.
        runUntil(() -> app.getString(R.string.save_success).equals(toastText()));
        ContentResolver resolver = host.getContentResolver();
        String image;
        // Saved posters are found by display name; moveToLast takes the final row the query
        // returns, and fails if there is none.
        try (Cursor c = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE},
                MediaStore.Images.Media.DISPLAY_NAME + " LIKE ?", new String[] {"share_image_%.png"}, null)) {
            assertTrue(c.moveToLast());
            assertEquals("image/png", c.getString(1));
            image = c.getString(0);
        }
        // The DATA column holds the file path, so the PNG is read straight from disk.
        byte[] png = java.nio.file.Files.readAllBytes(new File(image).toPath());
        Bitmap saved = BitmapFactory.decodeByteArray(png, 0, png.length);
        // The saved image has the posterView's width, showing it was drawn from that view at its
        // laid-out size.
        assertEquals(poster.findViewById(R.id.posterView).getWidth(), saved.getWidth());
        // Saving also closes the poster dialog.
        assertFalse(poster.isShowing());
    }

    /** An article with no logo still gets its poster preview, drawn on the error image. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void posterPreviewsDrawWithoutALogo() throws Exception {
        NewsBean news = GsonUtils.parserJson2Object("{\"id\": \"10151\", \"articleId\": \"10151\","
                + " \"title\": \"H5\", \"posterOptions\": \"2\"}", NewsBean.class);
        ShareUtils.INSTANCE.shareNewsBean(Robolectric.buildActivity(TestActivity.class).setup().get(), news, null, null);
        ImageView preview = row(ShadowDialog.getLatestDialog(), R.id.rvPoster, 0).findViewById(R.id.ivPosterThumbnail);
        // The preview must still get a drawable, and the wait passes once one is set.
        runUntil(() -> preview.getDrawable() != null);
    }

    /**
     * getChildAt indexes the laid-out rows, so it matches the adapter position only while the list
     * sits at its top, as it does right after opening.
     */
    private static android.view.View row(Dialog dialog, int listId, int position) {
        RecyclerView list = dialog.findViewById(listId);
        runUntil(() -> list.getChildCount() > position);
        return list.getChildAt(position);
    }
}
