/*
 * Tests the login gate and the flows behind it with Robolectric, chaining screens by reading each
 * one's next started Intent and building the following activity from it. WeChat's side is played
 * by weChatAnswers, which sends an auth response through the WeChat SDK's message channel and
 * builds WXEntryActivity from the Intent that this starts. Results are checked in the static
 * ApplicationValues.token and in the "login" shared preferences, where the token and bound account
 * are saved, and in the toasts and next activities each flow leaves.
 */
package com.next.orange;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;

import com.next.orange.http.ApplicationValues;
import com.next.orange.login.LoginActivity;
import com.next.orange.login.WeiXinPhoneActivity;
import com.next.orange.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login gate, WeChat login, phone binding, logout, and the rules under them. */
public class LoginTest extends AppTest {

    private static SharedPreferences prefs() {
        // The same preferences file and mode the tests expect the app to save "token" and
        // "account" into.
        return RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE);
    }

    /** WeChat's part: it hands the app's WXEntryActivity an auth answer through the SDK's channel. */
    private static WXEntryActivity weChatAnswers(int errCode, String code) {
        // Pairs the answer's error code with the code the test server expects in place of a real
        // WeChat code.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        MMessageActV2.Args args = new MMessageActV2.Args();
        // Routed to the app's package with WeChat's send-response content, so the SDK starts the
        // app's WXEntryActivity.
        args.targetPkgName = "com.next.orange";
        args.content = "weixin://sendresp";
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        // This token pair marks the bundle as a message from WeChat, so the entry activity accepts
        // it.
        args.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        // The assert makes sure the channel actually started something before the Intent is read.
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        // The SDK starts the activity from the application context, so the Intent is read from the
        // application's shadow.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // setup() runs create, start and resume, so WXEntryActivity handles the answer at once.
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    /** The binding screen that wxlogin sends the WeChat user o_new_2 (no phone) to. */
    private static WeiXinPhoneActivity bindingScreen() {
        WXEntryActivity entry = weChatAnswers(BaseResp.ErrCode.ERR_OK, "o_new_2");
        // The login request is asynchronous, so this waits until the entry screen has started its
        // next activity.
        waitFor(() -> shadowOf(entry).peekNextStartedActivity() != null);
        Intent bind = next(entry, WeiXinPhoneActivity.class);
        assertEquals("o_new_2", bind.getStringExtra("openid"));
        return Robolectric.buildActivity(WeiXinPhoneActivity.class, bind).setup().get();
    }

    /**
     * Setting text triggers nothing, so no idle is needed here.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // idle() runs the work that the click posted to the main looper.
        idle();
    }

    // ---------------------------------------------------------------- paths

    @Test
    public void cartAndPersonalCentreTabsSendTheLoggedOutUserToLogin() {
        // Tab 消息 is StartTest's, the details screen's buttons GoodsTest's.
        for (int tab : new int[]{3, 4}) {
            // Built fresh for each tab; the gated tab starts LoginActivity and finishes
            // MainActivity.
            MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", 0)).setup().get();
            tapTab(main, tab);
            next(main, LoginActivity.class);
            assertTrue(main.isFinishing());
        }
    }

    @Test
    public void weChatLoginSavesTheTokenAndOpensTheHomeTab() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.weixin_login);
        WXEntryActivity entry = weChatAnswers(BaseResp.ErrCode.ERR_OK, "o_demo_1");
        // The idle and the assert after the wait check that no later toast replaced the success
        // message.
        waitForToast("成功登陆");
        idle();
        assertEquals("成功登陆", ShadowToast.getTextOfLatestToast());
        assertEquals(TOKEN, ApplicationValues.token);
        assertEquals(TOKEN, prefs().getString("token", ""));
        // Login ends on MainActivity opened at type 0, the home tab.
        assertEquals(0, next(entry, MainActivity.class).getIntExtra("type", -1));
    }

    @Test
    public void aWeChatUserWithoutPhoneBindsOneWithAnSmsCode() {
        WeiXinPhoneActivity screen = bindingScreen();
        type(screen, R.id.phone, "13700000003");
        tap(screen, R.id.send_code_tv);
        waitForToast("发送成功");
        // The code the server sent to this phone comes through AppTest's smsCode helper.
        type(screen, R.id.code, smsCode("13700000003", "5"));
        tap(screen, R.id.login);
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(0, next(screen, MainActivity.class).getIntExtra("type", -1));
        assertFalse(ApplicationValues.token.isEmpty());
        assertEquals(ApplicationValues.token, prefs().getString("token", ""));
        assertEquals("13700000003", prefs().getString("account", ""));
    }

    @Test
    public void logoutBlanksTheSavedTokenAndTheNextGatedTabAsksForLogin() {
        ApplicationValues.token = TOKEN;
        // commit() writes synchronously, so the activity built next reads the token.
        prefs().edit().putString("token", TOKEN).commit();
        // Type 4 opens the personal centre directly, since a token is already set.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", 4)).setup().get();
        tap(main, R.id.out);
        // Logging out asks for confirmation first; tapping sure goes through with it.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        // With a null default, "" shows the token was overwritten with a blank, not removed.
        assertEquals("", prefs().getString("token", null));
        assertTrue(main.isFinishing());
        Intent next = next(main, MainActivity.class);
        assertEquals(0, next.getIntExtra("type", -1));
        // The restarted main screen no longer has a token, so tab 4 sends the user to login again.
        MainActivity after = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        tapTab(after, 4);
        next(after, LoginActivity.class);
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void aLaterStartWithTheSavedTokenGoesPastLogin() {
        // Only the saved token is set, leaving the static token to be filled in by the app's own
        // startup.
        prefs().edit().putString("token", TOKEN).commit();
        // Rerunning the application's onCreate loads the saved token into ApplicationValues.token,
        // as the assert below checks.
        RuntimeEnvironment.getApplication().onCreate(); // the next start of the process
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertEquals(TOKEN, ApplicationValues.token);
        assertFalse(main.isFinishing());
        assertEquals(TOKEN, prefs().getString("token", ""));
    }

    @Test
    public void weChatAnswersOtherThanALoginOnlyShowAMessage() {
        // A cancelled answer carries no code; the entry screen shows a message and finishes.
        WXEntryActivity cancelled = weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        waitForToast("用户取消");
        assertTrue(cancelled.isFinishing());
        // An empty code: wxlogin refuses it with its own message and nothing opens.
        WXEntryActivity refused = weChatAnswers(BaseResp.ErrCode.ERR_OK, "");
        waitForToast("微信授权失败");
        assertNull(shadowOf(refused).getNextStartedActivity());
        // The token stays blank after both answers.
        assertEquals("", ApplicationValues.token);
    }

    @Test
    public void phoneBindingRefusesAnEmptyPhoneAnEmptyCodeAndAWrongCode() {
        WeiXinPhoneActivity screen = bindingScreen();
        // Asking for a code with no phone typed is refused first.
        tap(screen, R.id.send_code_tv);
        waitForToast("请输入手机号");
        type(screen, R.id.phone, "13700000003");
        tap(screen, R.id.login);
        waitForToast("请输入验证码");
        // A wrong code is refused, no activity opens and no token is set.
        type(screen, R.id.code, "000000");
        tap(screen, R.id.login);
        waitForToast("验证码错误");
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("", ApplicationValues.token);
    }
}
