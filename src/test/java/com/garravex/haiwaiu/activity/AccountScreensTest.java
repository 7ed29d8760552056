/*
 * Drives the registration, login and password-reset activities through their widgets against the
 * shared test server. SMS codes are read from the server's log with smsCode rather than from any
 * real message. Each test builds an activity with Robolectric, types into its fields and clicks.
 * It then uses waitFor to run the main looper until a toast, the finishing state or a started
 * intent shows that the server's answer was handled. register waits for its screen to finish,
 * while login only starts the attempt and leaves the waiting to the caller.
 */
package com.garravex.haiwaiu.activity;

import static com.garravex.haiwaiu.TestServer.smsCode;
import static com.garravex.haiwaiu.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.garravex.haiwaiu.TestServer;
import com.garravex.haiwaiu.utils.HttpConstant;
import com.garravex.haiwaiu.utils.OkHttpManager;
import com.garravex.haiwaiu.utils.SPUtils;
import com.squareup.okhttp.Interceptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;


/** Sign-up, login and password reset, through the screens, against the shop server. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * JUnit builds a new instance for each test, so this is the log size before that test's steps.
     * anEmptyPhoneAsksForNoCode compares against it to prove that no request reached the server.
     * Calling get() here also starts the server and sets the proxy properties before the first
     * screen sends anything.
     */
    private final int serverLogSize = TestServer.get().log().size();

    private static void waitForToast(String text) {
        // Compares with the latest toast on each poll, so an earlier toast with the same text
        // would end the wait at once.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Registers phone through RegisteActivity with the code the server sent. */
    static void register(String phone, String password) {
        RegisteActivity screen = Robolectric.buildActivity(RegisteActivity.class).setup().get();
        screen.activity_register_phone.setText(phone);
        screen.get_message.performClick();
        // The code is in the server log only once the request has returned, which this toast
        // signals; reading smsCode earlier could give null.
        waitForToast("验证码已发送");
        String code = smsCode(phone, "userRegister");
        screen.activity_register_yanzhengma.setText(code);
        screen.activity_register_password.setText(password);
        screen.activity_register_now.performClick();
        // The screen finishes only after the server accepted the registration, so the toast
        // checked after it is the success toast.
        waitFor(screen::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
    }

    private static LoginActivity login(String phone, String password) {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        screen.activity_login_username.setText(phone);
        screen.activity_login_password.setText(password);
        screen.activity_login_now.performClick();
        return screen;
    }

    @Test
    public void registerWithTheSmsCodeAndNotWithAWrongOne() {
        String phone = TestServer.newPhone();
        RegisteActivity screen = Robolectric.buildActivity(RegisteActivity.class).setup().get();
        screen.activity_register_phone.setText(phone);
        screen.get_message.performClick();
        waitForToast("验证码已发送");
        String code = smsCode(phone, "userRegister");
        // A leading digit makes a code that differs from the sent one, for example 1234 becomes
        // 11234, so the server refuses it and the screen must stay open.
        screen.activity_register_yanzhengma.setText("1" + code);
        screen.activity_register_password.setText("secret1");
        screen.activity_register_now.performClick();
        waitForToast("验证码错误");
        assertFalse(screen.isFinishing());

        // The same screen retries with the real code, which shows that a rejected attempt does not
        // spend the code the server sent.
        screen.activity_register_yanzhengma.setText(code);
        screen.activity_register_now.performClick();
        waitFor(screen::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyPhoneAsksForNoCode() {
        RegisteActivity screen = Robolectric.buildActivity(RegisteActivity.class).setup().get();
        screen.get_message.performClick();
        // The empty-phone check runs on the click itself without a request, so a single idle is
        // enough to show its toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("手机号为空!", ShadowToast.getTextOfLatestToast());
        assertEquals(serverLogSize, TestServer.get().log().size());
    }

    @Test
    public void loginStoresTheUserOnlyWithTheRightPassword() {
        String phone = TestServer.newPhone();
        register(phone, "secret1");

        LoginActivity wrong = login(phone, "secret2");
        waitForToast("用户名或密码错误");
        // A rejected login clears the password field but keeps the screen open.
        assertEquals("", wrong.activity_login_password.getText().toString());
        assertFalse(wrong.isFinishing());
        // With the proxy pointed at a dead port, the request fails at the network, so the screen
        // shows its network-error toast rather than the wrong-password one.
        TestServer.offline(() -> {
            login(phone, "secret1");
            waitForToast("亲，网络解析异常了，请稍后重试");
        });

        List<String> overTls = new CopyOnWriteArrayList<String>();
        // A network interceptor sees the real connection, and a non-null handshake means the
        // request went over TLS. The URLs collected are therefore those sent through the server's
        // HTTPS tunnel port.
        Interceptor tls = chain -> {
            if (chain.connection().getHandshake() != null) {
                overTls.add(chain.request().urlString());
            }
            return chain.proceed(chain.request());
        };
        // Added just before the right login and removed after it. The list is copy-on-write
        // because the interceptor runs on OkHttp's threads while the test thread reads it.
        OkHttpManager.getInstance().networkInterceptors().add(tls);
        LoginActivity right = login(phone, "secret1");
        waitFor(right::isFinishing);
        OkHttpManager.getInstance().networkInterceptors().remove(tls);
        assertTrue(overTls.contains(HttpConstant.loginUrl));
        // The same code is fed back to waiting screens by CategoryScreensTest when it simulates a
        // finished login.
        assertEquals(540, shadowOf(right).getResultCode());
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(SPUtils.getBoolean(context, "isLogin"));
        // A user registered with only a phone number gets that number as its nick name.
        assertEquals(phone, SPUtils.getString(context, "nickName"));
        assertTrue(Long.parseLong(SPUtils.getString(context, "userId")) > 0);
        assertEquals(0, SPUtils.getInt(context, "userRank"));
    }

    @Test
    public void forgottenPasswordIsReplacedThroughTheSmsCode() {
        // A phone that was never registered is refused before any code is sent.
        GetBackPassWordActivity unknown = Robolectric.buildActivity(GetBackPassWordActivity.class).setup().get();
        unknown.getback_phone.setText(TestServer.newPhone());
        unknown.get_message.performClick();
        waitForToast("该手机号没有注册");

        String phone = TestServer.newPhone();
        register(phone, "secret1");
        GetBackPassWordActivity first = Robolectric.buildActivity(GetBackPassWordActivity.class).setup().get();
        first.getback_phone.setText(phone);
        first.get_message.performClick();
        // The code button turns unclickable once the request returned, which is the sign that the
        // server has logged the code.
        waitFor(() -> !first.get_message.isClickable());
        String code = smsCode(phone, "forgetPassword");
        first.getback_yanzhengma.setText(code);
        first.next_step.performClick();
        // The next screen is checked without waiting, so the next step starts it on the click,
        // passing on the phone and code.
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(SetNewPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(phone, next.getStringExtra("phoneNumber"));
        assertEquals(code, next.getStringExtra("messageCode"));

        SetNewPasswordActivity second = Robolectric.buildActivity(SetNewPasswordActivity.class, next).setup().get();
        second.activity_set_new_password.setText("new12");
        second.activity_set_new_password_again.setText("new12");
        second.activity_set_new_password_again_xiugai.performClick();
        // A five-character password fails the length check, and the mismatch below fails the
        // equality check; both run on the click, so their toasts are present at once.
        assertEquals("密码长度小于6!", ShadowToast.getTextOfLatestToast());
        second.activity_set_new_password_again.setText("new1234");
        second.activity_set_new_password.setText("new1235");
        second.activity_set_new_password_again_xiugai.performClick();
        assertEquals("两次密码输入不一致!", ShadowToast.getTextOfLatestToast());
        second.activity_set_new_password.setText("new1234");
        second.activity_set_new_password_again_xiugai.performClick();
        waitFor(second::isFinishing);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(second).getNextStartedActivity().getComponent().getClassName());

        // The old password must now be refused, and a refused login must leave no userId stored.
        login(phone, "secret1");
        waitForToast("用户名或密码错误");
        assertNull(SPUtils.getString(RuntimeEnvironment.getApplication(), "userId"));
        // The method reference binds to the newly built second login screen, so the wait is on
        // that one.
        waitFor(login(phone, "new1234")::isFinishing);
    }
}
