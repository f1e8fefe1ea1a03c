/*
 * Opens the contacts screen through the feed and checks its pages against seeded server data.
 * setUp seeds a fresh user with one friend and signs in. Helpers fake the phone book through the
 * content resolver, post to the server as another user, and lay lists out so their rows get
 * holders. The tests cover the friends page shown first, accepting a friend request, phone-book
 * users being recommended, and the invite list starting a text message. After each test, the user
 * is logged out.
 */
package com.lanredor.kaka.business.contact;

import static com.lanredor.kaka.host.Session.shown;
import static com.lanredor.kaka.host.Session.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.kaka.R;
import com.lanredor.kaka.business.contact.apply.ContactUserApplyFragment;
import com.lanredor.kaka.business.contact.auth.ContactInviteListFragment;
import com.lanredor.kaka.business.contact.recommend.ContactRecommendFragment;
import com.lanredor.kaka.business.contact.friend.ContactFriendFragment;
import com.lanredor.kaka.business.mainfeed.MainFeedActivity;
import com.lanredor.kaka.host.Session;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.server.KakaServer;

import app.contact.sync.ContactInfo;
import app.core.nav.GotoUtil;
import app.prefs.AppStores;


import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.BaseCursor;

/** The contacts screen from the feed's friends icon, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ContactsJobsTest {
    private String phone;
    /**
     * Values that Session.signIn returns; me[0] is sent as remote_id in a friend request, so it
     * serves as this user's id.
     */
    private String[] me;

    /** The login a test made would otherwise outlive it (statics stay in Robolectric's sandbox). */
    @After
    public void logOut() {
        GotoUtil.logout(null);
    }

    @Before
    public void setUp() {
        Session.useServer();
        // Built the same way as the camera test's number, but with prefix +86134. For example,
        // nanoTime 1_234_567_890_123 gives 34_567_890, so the number is +8613434567890.
        phone = "+86134" + String.format("%08d", System.nanoTime() / 1000 % 100_000_000);
        // Seeds this user and one friend, Bo, whose number swaps +86134 for +86133. This gives the
        // friends list exactly one row.
        KakaServer.seed("{\"users\":[{\"phone\":\"" + phone + "\",\"nickname\":\"Me\",\"friends\":[\"" + phone.replace("+86134", "+86133")
                + "\"]},{\"phone\":\"" + phone.replace("+86134", "+86133") + "\",\"nickname\":\"Bo\"}]}");
        me = Session.signIn(phone, "Me");
    }

    /** Dee is on the app and in the phone book (by her number without +86) as "Dee at work", then the other entries. */
    private void deeInThePhoneBook(String... others) {
        // Dee's number uses prefix +86135. substring(3) drops +86, so +8613512345678 is listed as
        // 13512345678.
        String dee = phone.replace("+86134", "+86135");
        KakaServer.seed("{\"users\":[{\"phone\":\"" + dee + "\",\"nickname\":\"Dee\"}]}");
        List<String> book = new ArrayList<>(List.of(dee.substring(3), "Dee at work"));
        book.addAll(List.of(others));
        phoneBook(book.toArray(new String[0]));
    }

    /** The phone book as the contacts provider answers ContactHashLoader's query: id, number, name. */
    private static void phoneBook(String... numbersAndNames) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // The cursor answers any query on the phone URI with the pairs given as rows.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new BaseCursor() {
            int row = -1;
            // There is one row for each pair. For example, four strings make rows 0 and 1, and the
            // fifth call returns false.
            @Override public boolean moveToNext() { return ++row < numbersAndNames.length / 2; }
            // Every int column reads as row + 1, so the rows get ids 1, 2 and so on.
            @Override public int getInt(int column) { return row + 1; }
            // Column 1 gives the pair's number and any other column gives its name. For example,
            // row 1 reads entries 2 and 3.
            @Override public String getString(int column) { return numbersAndNames[row * 2 + (column == 1 ? 0 : 1)]; }
            @Override public void close() { }
        });
    }

    /** Calls the stand-in as another user would; returns the reply's body. */
    private static String post(String session, String path, String... form) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        // form is read as name, value pairs. For example, ("remote_id", id) gives one field, and
        // its length must be even.
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        // Sends the session as a SESSIONID cookie to the server address that the app's environment
        // store holds, so the call acts as that user.
        Request request = new Request.Builder().url(AppStores.serverEnvStore.getEntity().getServer() + path)
                .header("Cookie", "SESSIONID=" + session).post(body.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    /** Lays a list out on a phone-sized screen so its rows are bound. */
    private static RecyclerView laidOut(RecyclerView list) {
        // The width is exactly 1080 and the height at most 1920, then the list is laid out at its
        // measured height, so rows on screen get holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    private ActivityController<ContactContainerActivity> contactsScreen;

    private ContactContainerActivity openContacts() {
        MainFeedActivity feed = Robolectric.buildActivity(MainFeedActivity.class).setup().get();
        View friendsIcon = feed.findViewById(R.id.id_mine_tab_avatar_icon);
        ((View) friendsIcon.getParent()).performClick();
        Intent next = shadowOf(feed).getNextStartedActivity();
        assertEquals(ContactContainerActivity.class.getName(), next.getComponent().getClassName());
        // The controller is kept so the request test can drive the lifecycle later.
        contactsScreen = Robolectric.buildActivity(ContactContainerActivity.class, next).setup();
        return contactsScreen.get();
    }

    @Test
    public void theContactsOpenOnTheFriendsList() throws Exception {
        ContactContainerActivity contacts = openContacts();
        // The pager opens on page 1, the friends page; the tests below reach tabs 0 and 2 by
        // clicking.
        assertEquals(1, contacts.viewPager.getCurrentItem());
        waitFor("the friends", () -> shown(contacts, ContactFriendFragment.class) != null
                && shown(contacts, ContactFriendFragment.class).friendAdapter.friends.size() == 1);
        assertEquals("Bo", shown(contacts, ContactFriendFragment.class).friendAdapter.friends.get(0).getNickname());
    }

    @Test
    public void aRequestIsListedAndAcceptingItMakesAFriend() throws Exception {
        String stranger = phone.replace("+86134", "+86132");
        KakaServer.seed("{\"users\":[{\"phone\":\"" + stranger + "\",\"nickname\":\"Cy\"}]}");
        String[] asker = KakaServer.login(stranger, "stranger-device");
        // The second login value is the session the post sends, so the request comes from Cy and
        // is addressed to this user.
        post(asker[1], "v1/relation/apply", "remote_id", me[0]);

        ContactContainerActivity contacts = openContacts();
        contacts.tabs[2].performClick();
        waitFor("the request", () -> shown(contacts, ContactUserApplyFragment.class) != null
                && shown(contacts, ContactUserApplyFragment.class).adapter.items.size() == 1);
        ContactUserApplyFragment requests = shown(contacts, ContactUserApplyFragment.class);
        assertEquals("Cy", requests.adapter.items.get(0).getNickname());
        RecyclerView list = laidOut(requests.recyclerView);
        TextView accept = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.contact_user_list_add);
        accept.performClick();
        // The count reaches 2 once the accepted user joins Bo from the seed.
        waitFor("the friendship", () -> NetServices.getKaServerApi().getFriendContacts(0).toBlocking().first().getData().getList().size() == 2);
        assertEquals("已接受", accept.getText().toString());

        // back on the screen later, the list is loaded again from its start, without the request
        contactsScreen.pause().stop().restart().start().resume();
        // requests is the same fragment as before, so an empty adapter here shows that it
        // reloaded.
        waitFor("the list without the request", () -> requests.adapter.items.isEmpty());
    }

    @Test
    public void thePhoneBooksUsersOnTheAppAreRecommendedUnderTheirBookNames() throws Exception {
        // "13" is paired with the name "not a mobile", and the wait expects exactly one
        // recommendation, Dee.
        deeInThePhoneBook("13", "not a mobile");
        ContactContainerActivity contacts = openContacts();
        contacts.tabs[0].performClick();
        waitFor("the recommendation", () -> shown(contacts, ContactRecommendFragment.class) != null
                && shown(contacts, ContactRecommendFragment.class).recommendAdapter.items.size() == 1);
        ContactInfo recommended = shown(contacts, ContactRecommendFragment.class).recommendAdapter.items.get(0);
        assertEquals("Dee", recommended.user.getNickname());
        // The recommendation keeps the phone-book name next to the user's own nickname.
        assertEquals("Dee at work", recommended.name);
        // the list is in the page, with no sheet over it
        assertNull(shown(contacts, ContactRecommendFragment.class).getDialog());
    }

    @Test
    public void theInviteListSplitsThePhoneBookAndTextsTheOthersTheInvite() throws Exception {
        // Eve's number is not seeded as a user, so she is in the phone book but not on the app.
        deeInThePhoneBook("13912345678", "Eve");
        ContactContainerActivity contacts = openContacts();
        waitFor("the friends", () -> shown(contacts, ContactFriendFragment.class) != null);
        RecyclerView friends = laidOut(shown(contacts, ContactFriendFragment.class).recyclerView);
        // The invite control sits in the first row of the friends list.
        friends.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.invite_to_kaka).performClick();
        waitFor("the invite list", () -> shown(contacts, ContactInviteListFragment.class) != null
                && shown(contacts, ContactInviteListFragment.class).adapter.getItemCount() == 4);
        RecyclerView list = laidOut(shown(contacts, ContactInviteListFragment.class).recyclerView);
        assertEquals("Dee", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Eve", ((TextView) list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_name)).getText().toString());

        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.invite_container).performClick();
        waitFor("the text message", () -> shadowOf(contacts).peekNextStartedActivity() != null);
        Intent sms = shadowOf(contacts).getNextStartedActivity();
        // The invite starts a text message whose address extra is Eve's number as the phone book
        // holds it.
        assertEquals("13912345678", sms.getStringExtra("address"));
    }
}
