/*
 * Each test opens MKWebActivity through its launch intent, then calls the bridge processor's
 * process(namespace, method, params) directly, as a page would. It checks what each call leaves
 * behind: the title, a toast, the last script evaluated on the web view, the helper's style and
 * menu, the activities started and whether the activity finishes. setUp starts a local KakaServer
 * for every test and points the app's server setting at it, so the friend request and invite code
 * go to that server. Work that finishes on other threads is awaited with waitFor, which idles the
 * main looper between polls.
 */
package com.lanredor.kaka.mk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.widget.TextView;

import com.lanredor.kaka.App;
import com.lanredor.kaka.R;
import com.lanredor.kaka.host.Windows;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.User;
import com.lanredor.kaka.sdk.SDKInitHelper;
import com.lanredor.kaka.server.KakaServer;
import com.lanredor.kaka.widgets.WebViewActivity;

import app.contact.invite.web.ContactBridge;
import app.contact.invite.web.ContactInviteBridge;
import app.contact.invite.web.NoOpWebBridge;
import app.contact.invite.web.UiBridge;
import app.prefs.AppStores;
import app.remote.AppConfigRepository;

import java.util.function.BooleanSupplier;

import mk.web.library.core.bridge.JsBridgeProcessor;

import org.json.JSONArray;
import org.json.JSONObject;
import app.core.nav.GotoUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowToast;

/**
 * The hybrid container opens its URL with its bridges registered; a page's calls, dispatched by
 * name as the page makes them, set the title, show a message, close pages, report the contacts
 * permission and send a friend request to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class MKWebActivityTest {
    private Application app;
    private String server;

    /** The login a test made would otherwise outlive it (statics stay in Robolectric's sandbox). */
    @After
    public void logOut() {
        GotoUtil.logout(null);
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The returned address is used as the prefix of every page URL and becomes the app's
        // server on the next line.
        server = KakaServer.start();
        AppStores.serverEnvStore.getEntity().setServer(server);
    }

    /**
     * launch only records a start intent under Robolectric, so the intent is taken back and the
     * activity is built from it, which runs the real launch extras through onCreate.
     * getNextStartedActivity also consumes the intent, so later checks see only intents started
     * afterwards.
     */
    private MKWebActivity open(String url) {
        MKWebActivity.launch(app, url, null, null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        return Robolectric.buildActivity(MKWebActivity.class, intent).setup().get();
    }

    /**
     * Arguments alternate key and value, so params("title", "Friends") gives {"title":"Friends"}.
     * A value may itself be a params object, as setUI's nav is. An odd count throws at keyValues[i
     * + 1], and a non-String key throws a ClassCastException.
     */
    private static JSONObject params(Object... keyValues) throws Exception {
        JSONObject params = new JSONObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put((String) keyValues[i], keyValues[i + 1]);
        }
        return params;
    }

    /**
     * Bridges answer the page by evaluating a script that calls the page's callback. This returns
     * null until any script has run, which is why the waits wrap it in String.valueOf.
     */
    private static String lastScript(MKWebActivity activity) {
        return shadowOf(activity.mkWebView).getLastEvaluatedJavascript();
    }

    /**
     * Polls every 20 ms for up to 10 s. Idling the main looper between polls lets results posted
     * from background threads reach the web view or clipboard; a timeout fails the test with the
     * awaited thing named.
     */
    private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void opensItsUrlWithTheBridgesRegistered() {
        String url = server + "mk/friends.html?_bid=friends";
        MKWebActivity activity = open(url);
        assertEquals(url, shadowOf(activity.mkWebView).getLastLoadedUrl());
        assertNotNull(shadowOf(activity.mkWebView).getJavascriptInterface("mk"));

        // The contact and kaka namespaces map to their own handlers, and the index checks fix the
        // order of the default handler's bridges.
        JsBridgeProcessor processor = activity.mkWebView.getBridgeProcessor();
        assertTrue(processor.registeredHandlers.get("contact") instanceof ContactBridge);
        assertTrue(processor.registeredHandlers.get("kaka") instanceof ContactInviteBridge);
        assertTrue(processor.defaultHandler.bridges.get(0) instanceof UiBridge);
        assertTrue(processor.defaultHandler.bridges.get(1) instanceof NoOpWebBridge);
    }

    @Test
    public void uiCallsSetTheTitleShowAMessageAnswerAndClose() throws Exception {
        MKWebActivity activity = open(server + "mk/friends.html");
        JsBridgeProcessor processor = activity.mkWebView.getBridgeProcessor();

        // process returns true when a bridge handled the call. setTitle takes effect at once, so
        // no idle is needed before reading the title.
        assertTrue(processor.process("ui", "setTitle", params("title", "Friends")));
        assertEquals("Friends", activity.getTitle().toString());

        // The toast is posted to the main thread and appears only after the idle.
        processor.process("ui", "showMessage", params("message", "Saved"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());

        assertTrue(processor.process("ui", "checkMK", params("callback", "onMK")));
        // The reply is a JSON object turned into a string literal: {"type":1} is sent as
        // onMK("{\"type\":1}").
        assertEquals("onMK(\"{\\\"type\\\":1}\")", lastScript(activity));

        // the look and the menu the page asks for reach the screen
        assertTrue(processor.process("ui", "setUI", params("nav", params("mode", 1, "color", "#ffffff", "background", "#000000"))));
        assertEquals("#000000", activity.webViewHelper.uiStyle.backgroundColor);
        assertTrue(processor.process("ui", "setUIMenu", params("title", "More", "buttons", new JSONArray().put(params("text", "Share", "callback", "onShare")))));
        assertEquals("onShare", activity.webViewHelper.menu.buttons.get(0).callback);
        // Button 0 now reads Done; it no longer holds the Share button that setUIMenu put there
        // just before.
        assertTrue(processor.process("ui", "setUIBtn", params("title", "Done", "callback", "onDone")));
        assertEquals("Done", activity.webViewHelper.menu.buttons.get(0).text);

        // An unknown method is reported as unhandled and does not close the page.
        assertFalse(processor.process("ui", "noSuchCall", params()));
        assertFalse(activity.isFinishing());

        // a link of an offline package (it names its bid) opens in another container, a plain one in the plain page
        processor.process("ui", "openUrl", params("target", 1, "url", server + "mk/next.html?_bid=next"));
        assertEquals(server + "mk/next.html?_bid=next", shadowOf(app).getNextStartedActivity().getStringExtra("param_start_url"));
        processor.process("ui", "openUrl", params("target", 1, "url", server + "plain.html"));
        assertEquals(WebViewActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        assertTrue(processor.process("ui", "close", params()));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closingAllPagesClosesEveryOpenPage() throws Exception {
        MKWebActivity first = open(server + "mk/a.html");
        MKWebActivity second = open(server + "mk/b.html");
        // Closing with type all from the second page also finishes the first. The idle lets the
        // posted finishes run.
        second.mkWebView.getBridgeProcessor().process("ui", "close", params("type", "all"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
    }

    @Test
    public void contactReportsThePermissionBeforeAndAfterGrant() throws Exception {
        MKWebActivity activity = open(server + "mk/contacts.html");
        JsBridgeProcessor processor = activity.mkWebView.getBridgeProcessor();

        assertTrue(processor.process("contact", "status", params("callback", "onStatus")));
        assertEquals("onStatus(\"{\\\"type\\\":2}\")", lastScript(activity));

        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        assertTrue(processor.process("contact", "requestPermission", params("callback", "onGrant")));
        assertEquals("onGrant(\"{\\\"type\\\":1}\")", lastScript(activity));

        // the phone book, one contact with one number
        shadowOf(activity.getContentResolver()).setCursor(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new BaseCursor() {
            int row = -1;
            @Override public boolean moveToNext() { return ++row < 1; }
            @Override public int getInt(int column) { return 7; }
            @Override public String getString(int column) { return column == 1 ? "13800000003" : "Dee"; }
            @Override public void close() { }
        });
        assertTrue(processor.process("contact", "getContacts", params("callback", "onContacts")));
        // getContacts answers from a background read, so the script is awaited rather than read at
        // once.
        waitFor("the phone book", () -> String.valueOf(lastScript(activity)).startsWith("onContacts("));
        String script = lastScript(activity);
        // substring(11, …) drops "onContacts(" (11 characters) and the last ")", leaving a quoted
        // string. Parsing it as a one-item JSON array unquotes it, getString(0) gives the contacts
        // array text, and its first object is the contact.
        JSONObject contact = new JSONArray(new JSONArray("[" + script.substring(11, script.length() - 1) + "]").getString(0)).getJSONObject(0);
        assertEquals("Dee", contact.getString("name"));
        assertEquals("13800000003", contact.getString("phone"));
    }

    @Test
    public void addingAFriendFromThePageSendsTheRequestAndInvitingCopiesTheCode() throws Exception {
        // login returns the uid at index 0 and the session at index 1. The signed-in user uses
        // this device's id; the other user is the one asked to be a friend.
        String[] other = KakaServer.login("+8613800000002", "other-device");
        String[] me = KakaServer.login("+8613800000001", SDKInitHelper.loadDeviceId());
        User user = new User();
        user.uid = me[0];
        user.session = me[1];
        App.instance.setUser(user);
        AppConfigRepository.INSTANCE.inviteInfo = null;

        MKWebActivity activity = open(server + "mk/invite.html");
        JsBridgeProcessor processor = activity.mkWebView.getBridgeProcessor();
        // The call shows the add-friend input window. The idle lets it appear before its views are
        // looked up through Windows.
        processor.process("kaka", "showAddFriendInputAlert", params("uid", other[0], "callback", "onApply"));
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) Windows.find(R.id.apply_input)).setText("hello");
        Windows.find(R.id.apply_submit).performClick();
        // Submitting sends the request to the server, and the page hears {"status":true} once the
        // answer arrives.
        waitFor("the page callback", () -> String.valueOf(lastScript(activity)).startsWith("onApply("));
        assertEquals("onApply(\"{\\\"status\\\":true}\")", lastScript(activity));

        assertTrue(processor.process("kaka", "inviteFriend", params("source", 4)));
        String code = NetServices.getKaServerApi().getInviteInfo().toBlocking().first().data.code;
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy happens after the invite info is fetched, so the clipboard is polled until it
        // holds exactly the server's code.
        waitFor("the copied code", () -> clipboard.hasPrimaryClip()
                && code.equals(String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText())));
    }
}
