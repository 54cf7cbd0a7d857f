/*
 * Tests QQ sign-in through LoginActivity, with the sign-in answer supplied as tencent.* system
 * properties and the Bmob store on a temporary file. A new account is registered and cached, a
 * known one keeps its stored name, and a token that differs from the chat password fails. A
 * separate test checks which authorisation results clear the cached uid.
 */
package com.dradelor.crazylive.activity;

import android.content.Intent;

import com.dradelor.crazylive.R;
import com.dradelor.crazylive.Stand;
import com.dradelor.crazylive.util.ShareData;
import com.hyphenate.chat.EMClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Intent signIn(String openid, String token) throws Exception {
        System.setProperty("tencent.openid", openid);
        System.setProperty("tencent.access_token", token);
        System.setProperty("tencent.nickname", "小红");
        System.setProperty("tencent.figureurl", "http://q.qlogo.cn/" + openid);
        final LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.thirdLogin).performClick();
        // Waits at most about 5 s for either another activity's start or the failure toast; peek
        // leaves the intent queued for the next line.
        Stand.await(() -> shadowOf(login).peekNextStartedActivity() != null || "登陆失败".equals(ShadowToast.getTextOfLatestToast()));
        // Null when sign-in failed and no activity was started.
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void newQqAccountRegistersSavesTheProfileAndOpensMain() throws Exception {
        // An empty MineInfo table makes the openid unknown, so the new-account path runs.
        Stand.store(tmp.getRoot(), "{\"MineInfo\":[]}");
        Intent main = signIn("NEW0001", "T1");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        String store = new String(Files.readAllBytes(tmp.getRoot().toPath().resolve("bmob-store.json")), StandardCharsets.UTF_8);
        // The saved overdate is the run's current date in the same yyyy-MM-dd form.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertTrue(store, store.contains("\"uid\":\"NEW0001\",\"name\":\"小红\"") && store.contains("\"overdate\":\"" + today + "\""));
        assertEquals("NEW0001", EMClient.getInstance().getCurrentUser());
        ShareData cached = ShareData.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        assertEquals("NEW0001", cached.getUid());
        // The Mine page reads the name and head image from this cache.
        assertEquals("小红", cached.getUserName());
        assertEquals("http://q.qlogo.cn/NEW0001", cached.getCover());
    }

    @Test
    public void onlyAFailedAuthorisationResultWipesTheCacheAndSaysSo() {
        ShareData cached = ShareData.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        cached.putUid("KEEP01");
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // -1 is Activity.RESULT_OK and leaves the cached uid and toasts alone; 0 is
        // RESULT_CANCELED, which empties the uid and shows 授权失败.
        login.onActivityResult(11101, -1, new Intent());
        assertEquals("KEEP01", cached.getUid());
        assertNull(ShadowToast.getTextOfLatestToast());
        login.onActivityResult(11101, 0, new Intent());
        assertEquals("", cached.getUid());
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void knownAccountTakesTheExistingPathAndAChangedPasswordFails() throws Exception {
        Stand.store(tmp.getRoot(), "{\"MineInfo\":[{\"objectId\":\"r9\",\"uid\":\"OLD0002\",\"name\":\"老王\",\"headurl\":\"\",\"overdate\":\"2026-01-02\"}]}");
        // The chat account is created with T2 as its password, so signing in with token T2 matches
        // it.
        EMClient.getInstance().createAccount("OLD0002", "T2");
        Intent main = signIn("OLD0002", "T2");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The name comes from the stored row, not from the nickname given at sign-in.
        assertEquals("老王", ShareData.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).getUserName());

        // The same openid with another token fails the chat login: no activity starts and 登陆失败 is
        // shown.
        assertNull(signIn("OLD0002", "RENEWED"));
        assertEquals("登陆失败", ShadowToast.getTextOfLatestToast());
    }
}
