/*
 * Runs account flows through the app's screens against the server: registration, log in with its
 * local checks, a wrong SMS code or password, resetting a forgotten password, and a forced logout
 * when the same account logs in elsewhere. The helpers read shared preferences, wait for screens
 * that start only after a server reply, and type codes taken from the server's record of sent SMS
 * codes. The forced-logout test starts MsgService by hand and opens a second WebSocket connection
 * itself to make the server push the logout.
 */
package com.valnevan.xiaogong.user.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnelia.sdk.APIConnection;
import com.valnevan.xiaogong.user.AppTestCase;
import com.valnevan.xiaogong.user.R;
import com.valnevan.xiaogong.user.activity.MainMapActivity;
import com.valnevan.xiaogong.user.application.BaseApplication;
import com.valnevan.xiaogong.user.dialog.LoginLimitDialog;
import com.valnevan.xiaogong.user.service.MsgService;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;

/** Accounts end to end through the app's screens: register, log in, the checks, forgotten password, forced logout. */
public class AccountTest extends AppTestCase {
    /**
     * A number not yet registered, used for the sign-up and wrong-code tests.
     */
    private static final String NEW_PHONE = "13912345678";

    /**
     * Reads a stored string from the app's shared preferences; null when the key is absent.
     */
    private static String pref(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(BaseApplication.sharePreName, Context.MODE_PRIVATE)
                .getString(key, null);
    }

    /** Waits until {@code from} starts a screen (after a reply), then opens it. */
    private <T extends Activity> T next(final Activity from, Class<T> cls) {
        // peek leaves the intent in place, so follow can still take it.
        waitUntil(cls.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        return follow(from, cls);
    }

    private void waitForCodeToast(final String phone) {
        // Waits until the server has recorded a code for the number and the latest toast shows
        // that same code.
        waitUntil("the SMS code", () -> server.lastSmsCode(phone) != null && ("验证码：" + server.lastSmsCode(phone)).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Types the code into the four boxes of CheckPhoneActivity's VerificationCodeInput. */
    private static void typeCode(CheckPhoneActivity check, String code) {
        ViewGroup input = (ViewGroup) check.findViewById(R.id.verificationCodeInput);
        // The code must have at least four characters; each box gets one.
        for (int i = 0; i < 4; i++) {
            ((EditText) input.getChildAt(i)).setText(code.substring(i, i + 1));
        }
    }

    @Test
    public void registerWithTheSmsCodeThenSetThePasswordAndBeLoggedIn() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.register_tv);
        RegisterActivty register = follow(login, RegisterActivty.class);
        type(register, R.id.phone_edt, NEW_PHONE);
        click(register, R.id.get_code_tv);
        // The code screen starts only after the server answers the code request.
        CheckPhoneActivity check = next(register, CheckPhoneActivity.class);
        waitForCodeToast(NEW_PHONE);
        typeCode(check, server.lastSmsCode(NEW_PHONE));
        SetPwdActivity setPwd = next(check, SetPwdActivity.class);
        type(setPwd, R.id.pwd_edt_one, "abc12345");
        type(setPwd, R.id.pwd_edt_two, "abc12345");
        click(setPwd, R.id.set_pwd_tv);
        waitForToast("恭喜注册成功！");
        assertFalse(BaseApplication.personId.isEmpty());
        // The new person id is kept both in memory and in preferences.
        assertEquals(BaseApplication.personId, pref("personId"));
        assertEquals(NEW_PHONE, APIConnection.user_info.optString("phone"));
        assertEquals(NEW_PHONE, pref("login_name"));
        assertEquals("abc12345", pref("login_pwd"));
        // Registering closes the login screen, as well as the password screen.
        assertTrue("the login screen closes", login.isFinishing());
        assertTrue(setPwd.isFinishing());
    }

    @Test
    public void aWrongSmsCodeShowsTheServersReason() {
        CheckPhoneActivity check = open(CheckPhoneActivity.class, new Intent().putExtra("phone", NEW_PHONE));
        typeCode(check, "0000");
        waitForToast("验证码错误或已过期");
        assertNull(shadowOf(check).getNextStartedActivity());
    }

    @Test
    public void loginSavesTheCredentialsAndTheMapShowsTheUser() {
        // The map opens before login, so its name must update in place.
        MainMapActivity map = startMap();
        login();
        assertEquals("u1", BaseApplication.personId);
        assertEquals(PHONE, pref("login_name"));
        assertEquals(PASSWORD, pref("login_pwd"));
        // A normal login stores "false" under loginOut.
        assertEquals("false", pref("loginOut"));
        assertEquals("张先生", text(map, R.id.user_name_tv));
    }

    @Test
    public void theLoginScreenChecksNumberAndPasswordBeforeAsking() {
        LoginActivity login = open(LoginActivity.class);
        // Ten digits are not taken as a phone number.
        tryLogin(login, "1380000000", PASSWORD);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // Too short, then a non-alphanumeric character; both fail the same rule.
        tryLogin(login, PHONE, "12345");
        assertEquals("密码长度介于6-20之间，且只能由数字或字母组成", ShadowToast.getTextOfLatestToast());
        tryLogin(login, PHONE, "密码123456");
        assertEquals("密码长度介于6-20之间，且只能由数字或字母组成", ShadowToast.getTextOfLatestToast());
        tryLogin(login, PHONE, "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // After the clock moves on, no one is logged in, so none of these tries reached the
        // server.
        advance(500);
        assertEquals("", BaseApplication.personId);
    }

    @Test
    public void aWrongPasswordShowsTheServersReason() {
        LoginActivity login = open(LoginActivity.class);
        // The password is well formed, so it is the server that refuses it.
        tryLogin(login, PHONE, "654321");
        waitForToast("密码错误");
        assertEquals("", BaseApplication.personId);
        assertFalse(login.isFinishing());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.reset_tv);
        ForgetPwdActivity forget = follow(login, ForgetPwdActivity.class);
        type(forget, R.id.username_edt, PHONE);
        click(forget, R.id.code_tv);
        waitForCodeToast(PHONE);
        type(forget, R.id.code_edt, server.lastSmsCode(PHONE));
        // 20 characters, the longest that the reset and the login both take
        type(forget, R.id.pwd_edt, "abcdefghij0123456789");
        click(forget, R.id.reset_pwd_button);
        waitForToast("密码重置成功，请重新登录");
        assertTrue(forget.isFinishing());
        // Logging in with the new 20-character password gives the usual account.
        login(PHONE, "abcdefghij0123456789");
        assertEquals("u1", BaseApplication.personId);
    }

    @Test
    public void loggingInElsewhereLogsTheAppOut() throws Exception {
        MainMapActivity map = startMap();
        // the map screen starts MsgService; the system creates it
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The map screen must have asked for MsgService.
        assertEquals(MsgService.class.getName(), service.getComponent().getClassName());
        // Creates the service and delivers one start with no flags and start id 1.
        Robolectric.buildService(MsgService.class, service).create().startCommand(0, 1);
        login();

        // the same account logs in from a second device
        WebSocketClient other = new WebSocketClient(new URI(BaseApplication.WS_URL)) {
            @Override
            public void onOpen(ServerHandshake handshake) {
            }

            @Override
            public void onMessage(String message) {
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
            }

            @Override
            public void onError(Exception ex) {
            }
        };
        // The second connection's callbacks do nothing; it exists only to send a login for the
        // same account.
        try {
            // Blocks until the handshake has finished, so the send is not lost.
            other.connectBlocking();
            other.send("{\"obj\":\"person\",\"act\":\"login\",\"login_name\":\"" + PHONE + "\",\"login_passwd\":\"" + PASSWORD + "\"}");
            // The server's push must bring up the logout notice.
            waitUntil("the notice", () -> ShadowDialog.getLatestDialog() instanceof LoginLimitDialog
                    && ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // Closed even if the wait fails, so the connection does not outlive the test.
            other.close();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您的账号已在其他设备登录，请重新登录", ((TextView) dialog.findViewById(R.id.title_tv)).getText().toString());
        // The forced logout clears the session the same way logging out from settings does.
        assertEquals("", BaseApplication.personId);
        assertEquals(0, APIConnection.user_info.length());
        assertEquals("true", pref("loginOut"));
        dialog.findViewById(R.id.sure_tv).performClick();
        assertFalse(dialog.isShowing());
        // Confirming closes the notice and sends the map screen to login.
        follow(map, LoginActivity.class);
    }
}
