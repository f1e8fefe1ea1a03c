package com.lanredor.kaka.business.contact;

import static com.lanredor.kaka.host.Session.shown;
import static com.lanredor.kaka.host.Session.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.kaka.R;
import com.lanredor.kaka.business.contact.apply.ContactUserApplyFragment;
import com.lanredor.kaka.business.contact.friend.ContactFriendFragment;
import com.lanredor.kaka.business.mainfeed.MainFeedActivity;
import com.lanredor.kaka.host.Session;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.server.KakaServer;

import app.core.nav.GotoUtil;
import app.prefs.AppStores;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The contacts screen from the feed's friends icon, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ContactsJobsTest {
    private String phone;
    private String[] me;

    /** The login a test made would otherwise outlive it (statics stay in Robolectric's sandbox). */
    @After
    public void logOut() {
        GotoUtil.logout(null);
    }

    @Before
    public void setUp() {
        Session.useServer();
        phone = "+86134" + String.format("%08d", System.nanoTime() / 1000 % 100_000_000);
        KakaServer.seed("{\"users\":[{\"phone\":\"" + phone + "\",\"nickname\":\"Me\",\"friends\":[\"" + phone.replace("+86134", "+86133")
                + "\"]},{\"phone\":\"" + phone.replace("+86134", "+86133") + "\",\"nickname\":\"Bo\"}]}");
        me = Session.signIn(phone, "Me");
    }

    private ContactContainerActivity openContacts() {
        MainFeedActivity feed = Robolectric.buildActivity(MainFeedActivity.class).setup().get();
        View friendsIcon = feed.findViewById(R.id.id_mine_tab_avatar_icon);
        ((View) friendsIcon.getParent()).performClick();
        Intent next = shadowOf(feed).getNextStartedActivity();
        assertEquals(ContactContainerActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ContactContainerActivity.class, next).setup().get();
    }

    @Test
    public void theContactsOpenOnTheFriendsList() throws Exception {
        ContactContainerActivity contacts = openContacts();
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
        Request apply = new Request.Builder().url(AppStores.serverEnvStore.getEntity().getServer() + "v1/relation/apply")
                .header("Cookie", "SESSIONID=" + asker[1]).post(new FormBody.Builder().add("remote_id", me[0]).build()).build();
        new OkHttpClient().newCall(apply).execute().close();

        ContactContainerActivity contacts = openContacts();
        contacts.tabs[2].performClick();
        waitFor("the request", () -> shown(contacts, ContactUserApplyFragment.class) != null
                && shown(contacts, ContactUserApplyFragment.class).adapter.items.size() == 1);
        ContactUserApplyFragment requests = shown(contacts, ContactUserApplyFragment.class);
        assertEquals("Cy", requests.adapter.items.get(0).getNickname());
        RecyclerView list = requests.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        TextView accept = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.contact_user_list_add);
        accept.performClick();
        waitFor("the friendship", () -> NetServices.getKaServerApi().getFriendContacts(0).toBlocking().first().getData().getList().size() == 2);
        assertEquals("已接受", accept.getText().toString());
    }
}
