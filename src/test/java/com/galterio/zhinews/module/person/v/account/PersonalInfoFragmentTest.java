/*
 * Drives the personal info screens under Robolectric. Each test logs a member in through
 * AppTestSupport, has PageJumpUtils start a page, and then builds a FragmentContainerActivity from
 * the intent the application last started. Taps go through click, which drains the main looper,
 * and confirm presses the positive button of the latest AlertDialog. Server-driven steps are
 * awaited with runUntil. Results are checked three ways: through the visible texts, the toast, and
 * the UserInfoBean held by the UserManager singleton. sendCode links the SMS pages to the
 * StubServer, which gives back the code it issued for a number.
 */
package com.galterio.zhinews.module.person.v.account;

import static com.norvirio.library.player.PlayerTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.galterio.zhinews.AppTestSupport;
import com.galterio.zhinews.PageJumpUtils;
import com.galterio.zhinews.R;
import com.galterio.zhinews.module.common.FragmentContainerActivity;
import com.galterio.zhinews.module.user.UserManager;
import com.galterio.zhinews.module.user.m.ThirdAccountBean;
import com.galterio.zhinews.module.user.m.UserInfoBean;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * The personal info page and the pages it opens: nickname, avatar, phone, social accounts and
 * account deletion, against the stand-in member service.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoFragmentTest {

    /**
     * The Robolectric application for the current test. Its shadow records the activities started
     * through it, which is how openPage and the tests find the page that a jump asked for.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * setup() takes the activity through create, start, resume and visible, so the hosted
     * fragment's views exist by the time this returns.
     */
    private static Activity open(Intent intent) {
        return Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
    }

    /**
     * The jump starts its page from the application context, so the intent is read from the
     * application's shadow and not from any activity's.
     */
    private Activity openPage(Runnable jump) {
        jump.run();
        return open(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Idling the main looper after the tap runs whatever the click handler posted to it, so
     * callers can assert straight away. Work that waits on the server still needs runUntil.
     */
    private static void click(Activity activity, int id) {
        AppTestSupport.click(activity.findViewById(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The cast assumes the last dialog shown is an appcompat AlertDialog; any other dialog type
     * makes it throw ClassCastException.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Walks the whole window from its decor view, so toolbar and header texts count as well as the
     * fragment's own views.
     */
    private static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        AppTestSupport.collectTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /**
     * Reads the member from the UserManager singleton at call time, so each call sees changes the
     * page under test has saved.
     */
    private UserInfoBean user() {
        return UserManager.getInstance(app).getUserInfo();
    }

    /** Asks for the code on the bind-phone page, then sends it with the page's button. */
    private static void sendCode(Activity page, String mobile) throws Exception {
        // The code is typed only after the server has issued one for this number. The final wait
        // passes only once the page finishes itself, so a page that stays open, as on a rejected
        // code, never gets past it.
        StubServer server = AppTestSupport.server();
        ((TextView) page.findViewById(R.id.etPhone)).setText(mobile);
        click(page, R.id.btnGetSmsCode);
        // The request started by btnGetSmsCode does not complete inside the click, so the server
        // is polled until it holds a code for this number.
        runUntil(() -> server.smsCode(mobile) != null);
        ((TextView) page.findViewById(R.id.etSmsCode)).setText(server.smsCode(mobile));
        click(page, R.id.btnLogin);
        runUntil(page::isFinishing);
    }

    @Test
    public void pageShowsTheUserAndTheNicknameIsEditedWithinItsRules() throws Exception {
        // Each test logs in with its own number, and the assertions below build on it. For
        // example, the default nickname checked next ends in this number's last four digits, 1501.
        AppTestSupport.login("13800001501");
        PageJumpUtils.INSTANCE.startPersonalInfoPage(app, null);
        // The controller is kept, not just the activity, so the page can be paused and resumed
        // after the nickname changes.
        ActivityController<FragmentContainerActivity> page =
                Robolectric.buildActivity(FragmentContainerActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        Activity info = page.get();
        List<String> shown = texts(info);
        assertTrue(shown.toString(), shown.contains("直新闻用户1501") && shown.contains("13800001501")
                && shown.contains(info.getString(R.string.third_unbind)));

        // The nickname row opens the edit page as a separate activity, started from the info page
        // rather than from the application.
        click(info, R.id.nickName);
        Activity edit = open(shadowOf(info).getNextStartedActivity());
        TextView name = edit.findViewById(R.id.editText);
        // A one-character nickname is refused with the edit_nick_name_tip toast, and the edit page
        // stays open.
        name.setText("新");
        click(edit, R.id.ivSaveTip);
        assertEquals(edit.getString(R.string.edit_nick_name_tip), AppTestSupport.toastText());

        // A valid name is saved: the page finishes with RESULT_OK and the stored member carries
        // the new nickname.
        name.setText("新昵称1501");
        click(edit, R.id.ivSaveTip);
        runUntil(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("新昵称1501", user().getNickname());
        // The info page shows the new name only after it reads the member again, which the pause
        // and resume cycle here brings about.
        page.pause().resume();
        assertTrue(texts(info).contains("新昵称1501"));
    }

    @Test
    public void avatarPickedFromTheAlbumIsUploadedAndShown() throws Exception {
        // The avatar from before the change is kept so the test can prove the upload replaced it.
        String before = AppTestSupport.login("13800001502").getAvatar();
        Activity info = openPage(() -> PageJumpUtils.INSTANCE.startPersonalInfoPage(app, null));
        click(info, R.id.constraintLayoutHead);
        // Tapping the head row shows SelectPicTakePhotoDialog, the choice between album and
        // camera.
        SelectPicTakePhotoDialog dialog = (SelectPicTakePhotoDialog) ShadowDialog.getLatestDialog();
        AppTestSupport.forgetPictureSelectorTap();
        dialog.findViewById(R.id.tvSelectFromAlbum).performClick();
        // Choosing the album closes the choice dialog and starts PictureSelectorSupporterActivity
        // from the info page.
        assertFalse(dialog.isShowing());
        Intent picker = shadowOf(info).getNextStartedActivity();
        assertEquals(PictureSelectorSupporterActivity.class.getName(), picker.getComponent().getClassName());

        // PictureSelector's own picker can't run here: hand the picked image to the app's
        // callback as the picker does when the user confirms
        File image = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A real 8 by 8 PNG is written, so the upload path gets a file it can read and send.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia picked = new LocalMedia();
        picked.setRealPath(image.getAbsolutePath());
        picked.setMimeType("image/png");
        ArrayList<LocalMedia> result = new ArrayList<>(List.of(picked));
        // The result listener sits in SelectorProviders' selector config once the picker has been
        // started, so calling it runs the app's own upload code with this one image.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);

        // The head_change_success toast marks the end of the upload. The avatar must then point
        // under /files/upload/ on the server.
        runUntil(() -> info.getString(R.string.head_change_success).equals(AppTestSupport.toastText()));
        String after = user().getAvatar();
        assertNotEquals(before, after);
        assertTrue(after, after.startsWith(AppTestSupport.server().url() + "/files/upload/"));
    }

    @Test
    public void phoneIsChangedWithAnSmsCode() throws Exception {
        // The user id is kept to show that changing the phone keeps the same member.
        String uid = AppTestSupport.login("13800001503").getUserid();
        Activity info = openPage(() -> PageJumpUtils.INSTANCE.startPersonalInfoPage(app, null));
        click(info, R.id.phone);
        Activity change = open(shadowOf(info).getNextStartedActivity());
        // The new number, 13800001513, differs from the login number, 13800001503, so the mobile
        // assertion below can only pass if the change was saved.
        sendCode(change, "13800001513");

        assertEquals(change.getString(R.string.phone_change_success), AppTestSupport.toastText());
        assertTrue(UserManager.getInstance(app).isLogged());
        // The member stays logged in under the same id, and only the mobile changes.
        assertEquals(uid, user().getUserid());
        assertEquals("13800001513", user().getMobile());
    }

    @Test
    public void socialAccountGetsAPhoneBoundAndIsUnbound() throws Exception {
        // the account the platform's sign-in would hand over (the share stand-in never does)
        UserManager users = UserManager.getInstance(app);
        // Logging out first means the social sign-in below creates the session from nothing.
        users.logout();
        // The openid and type given here are passed again to startBindPhonePage, and the name must
        // appear on the social accounts page.
        users.loginByThirdAccount(new ThirdAccountBean("wx-openid-1504", "微信用户1504", null, "app_wechat", 1), true, null);
        // The third-party login completes asynchronously, so the test waits for the session before
        // opening the bind page.
        runUntil(users::isLogged);

        Activity bind = openPage(() -> PageJumpUtils.INSTANCE.startBindPhonePage(app, 2, "wx-openid-1504", false, "app_wechat", null));
        sendCode(bind, "13800001504");
        assertEquals(bind.getString(R.string.phone_bind_success), AppTestSupport.toastText());
        // After binding, the member carries the new mobile and is still signed in.
        assertEquals("13800001504", user().getMobile());
        assertTrue(users.isLogged());

        Activity social = openPage(() -> PageJumpUtils.INSTANCE.startBindSocialAccountsPage(app, null));
        assertTrue(texts(social).contains("微信用户1504"));
        // Tapping the wechat row of a bound account asks for confirmation before unbinding.
        click(social, R.id.wechat);
        confirm();
        // The name leaves the page only after the unbind request returns.
        runUntil(() -> !texts(social).contains("微信用户1504"));
        assertEquals(social.getString(R.string.social_unbind), AppTestSupport.toastText());
        // With its only social account unbound, the member's member_other list is empty.
        assertTrue(user().getMember_other().isEmpty());
    }

    @Test
    public void accountDeletionWithAnSmsCodeLogsOut() throws Exception {
        // The id is kept so the end of the test can show that the number later signs up a
        // different member.
        String uid = AppTestSupport.login("13800001505").getUserid();
        Activity settings = openPage(() -> PageJumpUtils.INSTANCE.startSettingPage(app, null));
        // The cancel-account item asks for confirmation first; accepting it starts the deletion
        // page from the settings activity.
        click(settings, R.id.itemCancelAccount);
        confirm();
        Activity delete = open(shadowOf(settings).getNextStartedActivity());
        // The deletion page fills etPhone with the logged-in member's number.
        assertEquals("13800001505", ((TextView) delete.findViewById(R.id.etPhone)).getText().toString());

        // sendCode writes the same number over the prefilled one, so the code is requested for the
        // account being deleted.
        sendCode(delete, "13800001505");
        assertEquals(delete.getString(R.string.phone_delete_success), AppTestSupport.toastText());
        // A successful deletion also ends the session.
        assertFalse(UserManager.getInstance(app).isLogged());
        // the number is free again: it signs up a new member
        assertNotEquals(uid, AppTestSupport.login("13800001505").getUserid());
    }
}
