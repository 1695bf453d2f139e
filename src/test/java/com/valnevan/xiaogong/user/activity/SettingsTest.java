/*
 * Checks the settings screen reached from the map screen's drawer and the screens it opens: the
 * new-message switch, changing the password with an SMS code, the about page, the agreement, the
 * service line and logging out. openSettings logs in and stores the map screen in the map field,
 * so a test can go back to the same drawer afterwards. openModifyPwdWithCode builds on
 * openSettings and leaves the password screen holding a number and the server's latest code, so
 * the two password tests differ only in the new password they type.
 */
package com.valnevan.xiaogong.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.jalnelia.sdk.APIConnection;
import com.valnevan.xiaogong.user.AppTestCase;
import com.valnevan.xiaogong.user.R;
import com.valnevan.xiaogong.user.activity.login.LoginActivity;
import com.valnevan.xiaogong.user.activity.login.ProtocolActivity;
import com.valnevan.xiaogong.user.application.BaseApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings screen, opened from the map screen's drawer, and the screens it leads to. */
public class SettingsTest extends AppTestCase {

    /**
     * Set by openSettings; the switch and logout tests reopen the drawer on this same screen.
     */
    private MainMapActivity map;

    @Test
    public void theNewMessageSwitchIsSavedAndShownAgain() {
        SettingActivity settings = openSettings();
        // The switch starts on; one click turns it off.
        assertTrue(settings.findViewById(R.id.sound_warm_ico).isSelected());
        click(settings, R.id.sound_warm_ico);
        assertFalse(settings.findViewById(R.id.sound_warm_ico).isSelected());
        // Leaving and reopening from the same map screen checks that the off state was stored, not
        // just kept in the old screen.
        click(settings, R.id.back_ico);

        click(map, R.id.my_setting_rly);
        SettingActivity again = follow(map, SettingActivity.class);
        assertFalse(again.findViewById(R.id.sound_warm_ico).isSelected());
    }

    @Test
    public void thePasswordIsChangedWithAnSmsCodeAndTheNewOneLogsIn() {
        ModifyPwdActivity modify = openModifyPwdWithCode();
        type(modify, R.id.pwd_edt, "abc987");
        click(modify, R.id.reset_pwd_button);
        waitForToast("密码修改成功，请重新登录");
        assertTrue(modify.isFinishing());
        // A successful change sends the user to the login screen.
        LoginActivity login = follow(modify, LoginActivity.class);

        type(login, R.id.username_edt, PHONE);
        type(login, R.id.password_edt, PASSWORD);
        click(login, R.id.login_button);
        // The old password must now be refused by the server before the new one logs in.
        waitForToast("密码错误");
        type(login, R.id.password_edt, "abc987");
        click(login, R.id.login_button);
        waitForToast("登录成功");
    }

    @Test
    public void aNewPasswordShorterThanSixCharactersIsRefused() {
        ModifyPwdActivity modify = openModifyPwdWithCode();
        type(modify, R.id.pwd_edt, "abc98");
        click(modify, R.id.reset_pwd_button);
        // The length check is local, so the toast is already there without waiting, and nothing is
        // sent.
        assertEquals("密码长度介于6-20之间，请重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(modify.isFinishing());
        // Nothing is started, so the screen stays on the password form.
        assertNull(shadowOf(modify).getNextStartedActivity());
    }

    @Test
    public void theAboutPageShowsTheServersText() {
        SettingActivity settings = openSettings();
        click(settings, R.id.about_rly);
        final AboutActivity about = follow(settings, AboutActivity.class);
        // The about text comes from the server, so the test waits until it starts with the
        // expected title.
        waitUntil("the about text", () -> text(about, R.id.msg_tv).startsWith("《小工用户服务协议》"));
    }

    @Test
    public void theAgreementIsShown() {
        SettingActivity settings = openSettings();
        click(settings, R.id.protocol_rly);
        ProtocolActivity protocol = follow(settings, ProtocolActivity.class);
        // The agreement is read at once, without waiting for any reply.
        assertTrue(text(protocol, R.id.msg_tv).contains("《小工注册服务协议》"));
    }

    @Test
    public void theServiceLineOpensTheDialer() {
        SettingActivity settings = openSettings();
        click(settings, R.id.service_rly);
        Intent dial = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial Uri is "tel:" followed by the screen's static service number.
        assertEquals("tel:" + SettingActivity.servicePhoneNums, dial.getDataString());
    }

    @Test
    public void loggingOutLeavesAGuestAtTheLoginScreen() {
        SettingActivity settings = openSettings();
        click(settings, R.id.exit_tv);
        // Confirming in the exit dialog is what logs out.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv).performClick();
        follow(settings, LoginActivity.class);
        assertTrue(settings.isFinishing());
        // Logging out clears the person id and the cached user info and stores "true" under
        // loginOut.
        assertEquals("", BaseApplication.personId);
        assertEquals(0, APIConnection.user_info.length());
        assertEquals("true", settings.getSharedPreferences(BaseApplication.sharePreName, Context.MODE_PRIVATE)
                .getString("loginOut", ""));
        // the drawer now asks to log in
        click(map, R.id.modify_user_info_ly);
        // With no user left, the drawer's profile entry now leads to the login screen.
        follow(map, LoginActivity.class);
    }

    /**
     * Logs in, opens the map screen and its drawer, then follows the settings entry; stores the
     * map for later checks.
     */
    private SettingActivity openSettings() {
        login();
        map = startMap();
        click(map, R.id.head_ico);
        click(map, R.id.my_setting_rly);
        return follow(map, SettingActivity.class);
    }

    /** Opens the password screen from the settings and asks for an SMS code, which it types in. */
    private ModifyPwdActivity openModifyPwdWithCode() {
        SettingActivity settings = openSettings();
        click(settings, R.id.modify_pwd_rly);
        ModifyPwdActivity modify = follow(settings, ModifyPwdActivity.class);
        type(modify, R.id.username_edt, PHONE);
        click(modify, R.id.code_tv);
        waitForToast("验证码已发送，请注意查收");
        // Types in the code the server last sent to this number, so the reset passes the code
        // check.
        type(modify, R.id.code_edt, server.lastSmsCode(PHONE));
        return modify;
    }
}
