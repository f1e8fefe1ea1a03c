package com.lanredor.kaka.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.lanredor.kaka.App;
import com.lanredor.kaka.R;
import com.lanredor.kaka.business.me.MeActivity;
import com.lanredor.kaka.business.register.PhoneRegisterActivity;
import com.lanredor.kaka.business.settings.SettingsSheetFragment;
import com.lanredor.kaka.host.Session;
import com.lanredor.kaka.server.KakaServer;
import com.lanredor.kaka.network.User;

import app.core.nav.GotoUtil;
import app.profile.LinkItem;
import app.web.JsBridge;

import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An agreement link opens the in-app web page, which shows the page's title and gives the page the
 * "kakaAllApp" bridge; the bridge tells the app's info and session to the app's own sites only. A
 * link the server adds to the settings sheet opens its page on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    private Application app;

    /** The login a test made would otherwise outlive it (statics stay in Robolectric's sandbox). */
    @After
    public void logOut() {
        GotoUtil.logout(null);
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void anAgreementLinkOpensThePageWithItsTitleAndBridge() throws Exception {
        // the privacy link under the register page's login button
        PhoneRegisterActivity register = Robolectric.buildActivity(PhoneRegisterActivity.class).setup().get();
        TextView agreement = register.findViewById(R.id.agreement_text);
        ClickableSpan[] links = ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class);
        links[1].onClick(agreement);
        Intent intent = shadowOf(register).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        String url = intent.getStringExtra("key_url");
        assertTrue(url, url.endsWith("protocol.html?name=privacy"));

        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals(url, shadowOf(activity.binding.webView).getLastLoadedUrl());

        // the page's title is shown once the page has loaded
        // (Robolectric runs the page-load callbacks on the loads that follow this call)
        shadowOf(activity.binding.webView).performSuccessfulPageLoadClientCallbacks();
        activity.binding.webView.loadUrl(url);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.binding.headerBinding.secondText.getVisibility());
        assertEquals(activity.binding.webView.getTitle(), activity.binding.headerBinding.secondText.getText().toString());

        Object bridge = shadowOf(activity.binding.webView).getJavascriptInterface("kakaAllApp");
        assertTrue(bridge instanceof JsBridge);
        // the agreement site is not one of the trusted hosts: no app info, no session
        assertEquals("", ((JsBridge) bridge).getAppInfo());
        assertEquals("", ((JsBridge) bridge).getCredential());
    }

    @Test
    public void aTrustedPageGetsTheAppInfoAndSession() throws Exception {
        User user = new User();
        user.uid = "1001";
        user.session = "web-session";
        App.instance.setUser(user);
        // a page of the app's own sites (the WebView here loads nothing from the network)
        Intent intent = new Intent(app, WebViewActivity.class).putExtra("key_url", "https://m.appsite.example/help.html");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        JsBridge bridge = (JsBridge) shadowOf(activity.binding.webView).getJavascriptInterface("kakaAllApp");
        JSONObject info = new JSONObject(bridge.getAppInfo());
        assertEquals("Android", info.getString("platform"));
        assertEquals("1001", info.getString("uid"));
        assertEquals("web-session", new JSONObject(bridge.getCredential()).getString("token"));

        // once the page goes on to another site, that site gets nothing
        shadowOf(activity.binding.webView).performSuccessfulPageLoadClientCallbacks();
        activity.binding.webView.loadUrl("https://elsewhere.example/");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", bridge.getAppInfo());
    }

    @Test
    public void aSettingsLinkOpensTheServersPage() throws Exception {
        Session.useServer();
        String[] me = Session.signIn("+8613800000065", "Me");
        KakaServer.seed("{\"setting_links\": [{\"title\": \"Community rules\","
                + " \"page\": \"<html><head><title>Community rules</title></head><body>Be kind.</body></html>\"}]}");
        MeActivity page = Robolectric.buildActivity(MeActivity.class,
                new Intent(app, MeActivity.class).putExtra(MeActivity.KEY_UID, me[0])).setup().get();
        page.findViewById(R.id.me_settings).performClick();
        Session.waitFor("the server's link row", () -> linkRow(page, "Community rules") != null);
        linkRow(page, "Community rules").performClick();

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        String url = intent.getStringExtra("key_url");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals(url, shadowOf(activity.binding.webView).getLastLoadedUrl());
        // what the web view loads is the server's page (Robolectric's web view fetches nothing itself)
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertTrue(response.body().string().contains("<title>Community rules</title>"));
        }
    }

    /** The settings sheet's row of the server's link with this title, or null. */
    private static View linkRow(MeActivity page, String title) {
        SettingsSheetFragment sheet = Session.shown(page, SettingsSheetFragment.class);
        ArrayList<View> found = new ArrayList<>();
        if (sheet != null) {
            sheet.getView().findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        }
        for (View v : found) {
            for (View row = v; row != null; row = row.getParent() instanceof View ? (View) row.getParent() : null) {
                if (row.getTag() instanceof LinkItem) {
                    return row;
                }
            }
        }
        return null;
    }
}
