/*
 * Drives the account screens through DisplayFragmentWithBackBtnActivity against the servers that
 * TestServers starts, as a person would: typing into fields, clicking and answering picker
 * dialogs. Each test begins after the splash has produced a location and the image base. Each ends
 * with TestServers.finishScreens, so no screen from one test hears the shared presenter in the
 * next. Screens open each other by intent, which Robolectric only records; the helpers take that
 * intent with next() and open it with open(Intent). The checks rest on toasts, the stored default
 * account, App's uid and the servers' answers.
 */
package com.teldalin.meipei.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.teldalin.meipei.Account;
import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.TestServers;
import com.teldalin.meipei.activity.DisplayFragmentWithBackBtnActivity;
import com.teldalin.meipei.activity.MainActivity;
import com.teldalin.meipei.activity.SplashActivity;
import com.teldalin.meipei.activity.SuggestedUsersActivity;
import com.teldalin.meipei.control.MessagePresenter;
import com.teldalin.meipei.model.DisplayFragmentWithBackBtnEnum;
import com.teldalin.meipei.preferences.Preferences;
import com.teldalin.meipei.utils.cache.CacheManage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account screens (log in, register, password reset, my info, settings) against the server replacement. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountScreensTest {
    /** As on a device, the launcher has started the location and fetched the system parameters. */
    @Before
    public void startApp() throws Exception {
        TestServers.start();
        // The splash is built directly rather than through TestServers.launch, so this method
        // tears it down itself once the wait is over.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        TestServers.idleUntil(() -> !App.getLatitude().isEmpty() && !App.getImageUrl().isEmpty());
        splash.pause().stop().destroy();
    }

    /** Closed screens leave the shared presenter. */
    @After
    public void closeScreens() throws Exception {
        TestServers.finishScreens();
    }

    @Test
    public void loginStoresTheAccountLogsIntoChatAndOpensSuggestedUsersFirstThenMain() throws Exception {
        Activity login = login("13800000003", "123456");
        // The login screen finishes only after the login has succeeded, and only then has it
        // started the next screen.
        TestServers.idleUntil(login::isFinishing);
        assertEquals(SuggestedUsersActivity.class.getName(), next().getComponent().getClassName());
        Account account = Preferences.getPreferences(App.getContext()).getDefaultAccount();
        assertEquals("13800000003", account.getPhone());
        assertEquals("小雨", account.getName());
        assertEquals(10003, App.getUid());
        assertEquals("ngm10003", EMClient.getInstance().getCurrentUser());

        // The first screens are destroyed before the second login, so only the new login screen
        // reacts. The same account then leads straight to MainActivity.
        closeScreens();
        Activity again = login("13800000003", "123456");
        TestServers.idleUntil(again::isFinishing);
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void loginRefusesAnEmptyOrBadPhoneAndAWrongPassword() throws Exception {
        // Empty and short phones are refused before any request is made: the toast is checked
        // right after the click, with no wait.
        login("", "123456");
        assertTrue(ShadowToast.showedToast("请输入手机号码"));
        login("12345", "123456");
        assertTrue(ShadowToast.showedToast("请输入正确的手机号码"));
        Activity wrong = login("13800000002", "654321");
        // A wrong password needs the server's answer, hence the wait; the login screen must still
        // be open afterwards.
        TestServers.idleUntil(() -> ShadowToast.showedToast("密码错误"));
        assertTrue(ShadowToast.showedToast("密码错误"));
        assertFalse(wrong.isFinishing());
        TestServers.savePng(wrong.getWindow().getDecorView(), "account_login");
    }

    @Test
    public void registerThroughTheThreeStepsCreatesTheAccountWithItsAvatarAndLogsIn() throws Exception {
        // A phone the server does not have yet, so all three registration steps succeed.
        String phone = freshPhone();
        register(phone, "新朋友", true);
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        Account account = userData("19950520");
        assertEquals("新朋友", account.getName());
        assertEquals("0", account.getGender());
        assertTrue(account.getIcon(), account.getIcon().matches("p\\d+\\.jpg"));
        // The uploaded avatar must be served under the image base with the small-image suffix.
        assertEquals(200, get(App.getImageUrl() + "/" + account.getIcon() + App.getSmallImage()));
    }

    @Test
    public void registerRefusesATakenPhone() throws Exception {
        Activity prov = open(DisplayFragmentWithBackBtnEnum.REGIST_PROV, null);
        // This phone is already registered on the server, so step one refuses it and its screen
        // stays open.
        type(prov, R.id.et_phone, "13800000001");
        click(prov.findViewById(R.id.tv_regist_next));
        TestServers.idleUntil(() -> ShadowToast.showedToast("该手机号已注册"));
        assertTrue(ShadowToast.showedToast("该手机号已注册"));
        assertFalse(prov.isFinishing());
    }

    @Test
    public void forgetAndResetPasswordReplacesTheOldOne() throws Exception {
        Activity forget = open(DisplayFragmentWithBackBtnEnum.FORGET_PASSWOED, null);
        type(forget, R.id.et_phone, "13800000004");
        click(forget.findViewById(R.id.btn_send));
        // The send button stops taking clicks once the code has gone out, which marks that the
        // server has answered.
        TestServers.idleUntil(() -> !forget.findViewById(R.id.btn_send).isClickable());
        type(forget, R.id.et_code, "5678");
        click(forget.findViewById(R.id.btn_next));
        TestServers.idleUntil(forget::isFinishing);
        // The reset screen is opened from the intent the forget screen started when it finished.
        Activity reset = open(next());
        type(reset, R.id.et_pwd, "abc123");
        type(reset, R.id.et_sure, "abc123");
        click(reset.findViewById(R.id.btn_confirm));
        TestServers.idleUntil(reset::isFinishing);
        assertTrue(ShadowToast.showedToast("修改成功"));

        // The old password must now fail and the new one must log in; TestServers.login throws if
        // it does not.
        login("13800000004", "123456");
        TestServers.idleUntil(() -> ShadowToast.showedToast("密码错误"));
        assertTrue(ShadowToast.showedToast("密码错误"));
        TestServers.login("13800000004", "abc123");
    }

    @Test
    public void passwordResetRefusesAnUnknownPhoneDifferentPasswordsAndAnUnverifiedCode() throws Exception {
        Activity forget = open(DisplayFragmentWithBackBtnEnum.FORGET_PASSWOED, null);
        type(forget, R.id.et_phone, "13999999999");
        click(forget.findViewById(R.id.btn_send));
        TestServers.idleUntil(() -> ShadowToast.showedToast("该手机号尚未注册"));
        assertTrue(ShadowToast.showedToast("该手机号尚未注册"));

        // Opens the reset screen directly with phone and phoneSign arguments, skipping the code
        // step.
        Bundle args = new Bundle();
        args.putString("phone", "13800000002");
        args.putString("phoneSign", "0000");
        Activity reset = open(DisplayFragmentWithBackBtnEnum.RESET_PASSWORD, args);
        type(reset, R.id.et_pwd, "abc123");
        type(reset, R.id.et_sure, "abc124");
        click(reset.findViewById(R.id.btn_confirm));
        // Mismatched passwords are refused on the screen itself, with no wait before the check.
        assertTrue(ShadowToast.showedToast("两次输入的密码不一致"));
        type(reset, R.id.et_sure, "abc123");
        click(reset.findViewById(R.id.btn_confirm));
        // Matching passwords go to the server, and the wait lasts until both toasts have appeared.
        TestServers.idleUntil(() -> ShadowToast.showedToast("失败") && ShadowToast.showedToast("请先验证手机号"));
        assertTrue(ShadowToast.showedToast("请先验证手机号"));
        assertFalse(reset.isFinishing());
    }

    @Test
    public void editInfoSavesNameBirthdaySignatureAndAvatar() throws Exception {
        register(freshPhone(), "编辑前", false);
        // Takes the MainActivity intent that registration started, so later next() calls see only
        // intents that this test starts.
        next();
        userData("19950520");
        Activity edit = open(DisplayFragmentWithBackBtnEnum.EDITOR_INFO, null);
        assertEquals("编辑前", ((TextView) edit.findViewById(R.id.et_name)).getText().toString());
        assertEquals("1995-05-20", ((TextView) edit.findViewById(R.id.tv_birthday)).getText().toString());
        type(edit, R.id.et_name, "编辑后");
        type(edit, R.id.et_sign, "天天开心");
        // DatePicker months count from 0, so month 0, day 2 means 2 January 1990, which the server
        // stores as "19900102".
        pickDate(edit, R.id.rl_birthday, 1990, 0, 2);
        pickAvatar(edit, R.id.rl_head);
        click(edit.findViewById(R.id.btn_save));
        TestServers.idleUntil(edit::isFinishing);
        assertTrue(ShadowToast.showedToast("保存成功"));

        // what the server now holds (the screen has set the account already)
        account().setName(null);
        account().setSignature(null);
        account().setBirthday(null);
        Account account = userData("19900102");
        assertEquals("编辑后", account.getName());
        assertEquals("天天开心", account.getSignature());
        assertEquals(200, get(App.getImageUrl() + "/" + account.getIcon() + App.getSmallImage()));
        Activity shown = open(DisplayFragmentWithBackBtnEnum.EDITOR_INFO, null);
        ImageView head = shown.findViewById(R.id.round_image);
        // The picture is on screen once the image loader holds no pending URI for the avatar view,
        // so the screenshot includes it.
        TestServers.idleUntil(() -> App.imageLoader.getLoadingUriForView(head) == null);
        TestServers.savePng(shown.getWindow().getDecorView(), "account_editor_info");
    }

    @Test
    public void settingsKeepTheSwitchesCheckForUpdatesShowTheNormsAndLogOut() throws Exception {
        TestServers.login("13800000002", "123456");
        Activity settings = open(DisplayFragmentWithBackBtnEnum.SETTINGS, null);
        TestServers.savePng(settings.getWindow().getDecorView(), "account_settings");
        click(settings.findViewById(R.id.linearsettings6));
        // The update check answers with a toast that is already shown when the click's looper run
        // ends.
        assertTrue(ShadowToast.showedToast("目前已是最新版本"));

        // Each settings row starts its page by intent, which next() returns and open(Intent)
        // shows.
        click(settings.findViewById(R.id.linearsettings10));
        Activity shake = open(next());
        assertEquals(View.VISIBLE, shake.findViewById(R.id.linear_shake).getVisibility());
        assertEquals(View.GONE, shake.findViewById(R.id.linear_voice).getVisibility());
        // The "vibrator" setting, which defaults to true, must flip with one tap on the shake
        // switch.
        boolean before = CacheManage.getAccessor().getBoolean("vibrator", true);
        shake.findViewById(R.id.btpmsgset_shake).performClick();
        assertEquals(!before, CacheManage.getAccessor().getBoolean("vibrator", true));

        click(settings.findViewById(R.id.linearsettings8));
        Activity norms = open(next());
        assertEquals("社区规范", ((TextView) norms.findViewById(R.id.tv_title_view)).getText().toString());
        WebView web = norms.findViewById(R.id.webview);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://dl.vendor.example/speak.html?"));

        click(settings.findViewById(R.id.linearsettings9));
        assertTrue(ShadowToast.showedToast("已退出当前账号"));
        assertTrue(settings.isFinishing());
        assertEquals(DisplayFragmentWithBackBtnEnum.LOGIN.getValue(),
                next().getIntExtra(DisplayFragmentWithBackBtnActivity.BUNDLE_KEY_PAGE, 0));
        assertNull(Preferences.getPreferences(App.getContext()).getDefaultAccount());
        assertEquals(0, App.getUid());
    }

    @Test
    public void theLoginDialogOpensLoginOrRegister() {
        // Any Activity launched through TestServers serves as host for the dialog and is destroyed
        // after the test.
        Activity host = TestServers.launch(Activity.class, null).get();
        App.self.showLoginDialog(host);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_login));
        assertEquals(DisplayFragmentWithBackBtnEnum.LOGIN.getValue(),
                next().getIntExtra(DisplayFragmentWithBackBtnActivity.BUNDLE_KEY_PAGE, 0));
        App.self.showLoginDialog(host);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_register));
        assertEquals(DisplayFragmentWithBackBtnEnum.REGIST_PROV.getValue(),
                next().getIntExtra(DisplayFragmentWithBackBtnActivity.BUNDLE_KEY_PAGE, 0));
    }

    /** REGIST_PROV, REGIST_CODE and REGIST_INFO as a person fills them; returns once logged in. */
    private void register(String phone, String name, boolean avatar) throws Exception {
        Activity prov = open(DisplayFragmentWithBackBtnEnum.REGIST_PROV, null);
        type(prov, R.id.et_phone, phone);
        click(prov.findViewById(R.id.tv_regist_next));
        // Each step finishes and starts the next one, whose intent is then opened as a new screen.
        TestServers.idleUntil(prov::isFinishing);
        Activity code = open(next());
        assertEquals(phone, ((TextView) code.findViewById(R.id.tv_phone)).getText().toString());
        type(code, R.id.et_code, "1234");
        click(code.findViewById(R.id.tv_regist_next));
        TestServers.idleUntil(code::isFinishing);
        Activity info = open(next());
        type(info, R.id.et_passwrod, "123456");
        type(info, R.id.et_name, name);
        click(info.findViewById(R.id.et_gender));
        // The gender field opens a dialog, and choosing the women row there sets the field.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.linear_women));
        // DatePicker counts months from 0, so month 4 gives the May date that the next line
        // checks.
        pickDate(info, R.id.et_birth, 1995, 4, 20);
        assertEquals("1995-05-20", ((TextView) info.findViewById(R.id.et_birth)).getText().toString());
        if (avatar) {
            // The permission is granted before the tap, and only in the avatar branch.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
            pickAvatar(info, R.id.riHead);
        }
        TestServers.savePng(info.getWindow().getDecorView(), "account_regist_info");
        click(info.findViewById(R.id.btn_confirm));
        // Registration ends in several asynchronous steps: the uid, the stored account with its
        // chat password, the screen finishing and the toast. Waiting on all of them keeps the
        // checks from running between steps.
        TestServers.idleUntil(() -> App.getUid() != 0 && phone.equals(account().getPhone()) && account().getHXPWD() != null
                && info.isFinishing() && ShadowToast.showedToast("注册成功"));
        assertTrue(info.isFinishing());
        assertTrue(ShadowToast.showedToast("注册成功"));
        assertEquals(phone, account().getPhone());
    }

    /** Loads my data as MineFragment does; returns the account once it holds the birthday. */
    private Account userData(String birthday) throws Exception {
        // The wait matches on the birthday alone, so callers clear it first when the stored value
        // could already match.
        MessagePresenter.getInstance(App.getContext()).doGetUserData();
        TestServers.idleUntil(() -> birthday.equals(account().getBirthday()));
        assertEquals(birthday, account().getBirthday());
        return account();
    }

    /** Chooses a picture in the gallery (a file here); the screen crops and uploads it. */
    private void pickAvatar(Activity activity, int id) throws Exception {
        // An 80 by 80 single-colour PNG in the activity's cache directory is the picked picture.
        File file = new File(activity.getCacheDir(), "pick.png");
        Bitmap bitmap = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(1, 188, 184));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(activity.findViewById(id));
        // The tap starts an activity for a result, and the test answers it with RESULT_OK and the
        // file's Uri, as a gallery would.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The upload goes to the server, and its toast marks the end of the upload.
        TestServers.idleUntil(() -> ShadowToast.showedToast("头像上传成功"));
        assertTrue(ShadowToast.showedToast("头像上传成功"));
    }

    private void pickDate(Activity activity, int id, int year, int month, int day) {
        click(activity.findViewById(id));
        DatePicker picker = ShadowDialog.getLatestDialog().findViewById(R.id.datepicker);
        // updateDate takes a 0-based month, and the date is applied when the dialog's confirm text
        // is clicked.
        picker.updateDate(year, month, day);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.txv_sure));
    }

    private Activity login(String phone, String password) {
        Activity login = open(DisplayFragmentWithBackBtnEnum.LOGIN, null);
        type(login, R.id.et_account, phone);
        type(login, R.id.et_password, password);
        click(login.findViewById(R.id.btn_login));
        return login;
    }

    private Activity open(DisplayFragmentWithBackBtnEnum page, Bundle args) {
        // The page value and the optional argument Bundle travel as extras; a null args Bundle is
        // put as it is.
        return open(new Intent(App.getContext(), DisplayFragmentWithBackBtnActivity.class)
                .putExtra(DisplayFragmentWithBackBtnActivity.BUNDLE_KEY_PAGE, page.getValue())
                .putExtra(DisplayFragmentWithBackBtnActivity.BUNDLE_KEY_ARGS, args));
    }

    private Activity open(Intent intent) {
        // Started through TestServers.launch, so finishScreens destroys it after the test.
        return TestServers.launch(DisplayFragmentWithBackBtnActivity.class, intent).get();
    }

    /** The activity the screens started last. */
    private static Intent next() {
        // getNextStartedActivity removes the intent it returns, so each call sees the next one,
        // and null once none are left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A tap, then the main looper runs (ButterKnife takes the next tap only after that). */
    private static void click(View view) {
        // performClick returns false when the view has no click listener, which fails the test at
        // once.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Account account() {
        Account account = Preferences.getPreferences(App.getContext()).getDefaultAccount();
        // Returns a new Account instead of null, so the waits can call its getters before anything
        // is stored.
        return account == null ? new Account("") : account;
    }

    private static String freshPhone() {
        // When System.nanoTime ends in 123456, the phone is 13950123456.
        return String.valueOf(13950000000L + System.nanoTime() % 1000000);
    }

    private static int get(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Only the HTTP status is read, and the connection is closed in every case.
            return c.getResponseCode();
        } finally {
            c.disconnect();
        }
    }
}
