package com.lanredor.kaka.business.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.lanredor.kaka.R;
import com.lanredor.kaka.business.me.fragment.ProfileFeedFragment;
import com.lanredor.kaka.business.settings.SettingsSheetFragment;
import com.lanredor.kaka.network.NetServices;
import com.lanredor.kaka.network.User;
import com.growingio.android.sdk.autoburry.VdsAgent;

import app.rx.RxSchedulers;
import app.user.bean.UserItem;

import rx.Subscription;
import rx.subjects.PublishSubject;

/**
 * A user's profile screen ("me" for the signed-in user): the user's moments by day in a
 * ProfileFeedFragment, and for the signed-in user the way into the settings sheet.
 */
public class MeActivity extends AppCompatActivity {
    public static final String KEY_UID = "uid";
    public static final String KEY_AVATAR = "avatar";
    public static final String KEY_NICKNAME = "nickname";

    /** Relationship changes made from a profile row (accept or ignore a request), for the open profile. */
    public static final PublishSubject<UserItem> eventBus = PublishSubject.create();

    public ProfileFeedFragment feedFragment;
    public Subscription relationSubscription;

    /**
     * Opens the profile of uid; avatar and nickname let the screen show the user before loading
     * (the screen has one page, so page is not read).
     */
    public static void startWithPage(Context context, String uid, String avatar, String nickname, String page) {
        Intent intent = new Intent(context, MeActivity.class);
        intent.putExtra(KEY_UID, uid);
        intent.putExtra(KEY_AVATAR, avatar);
        intent.putExtra(KEY_NICKNAME, nickname);
        // Starting an activity from a context that is not an activity, such as the application,
        // needs a new task, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Same as start; both open the profile with no page.
     */
    public static void openUserProfile(Context context, String uid, String avatar, String nickname) {
        startWithPage(context, uid, avatar, nickname, null);
    }

    public static void start(Context context, String uid, String avatar, String nickname) {
        startWithPage(context, uid, avatar, nickname, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me);
        String uid = getIntent().getStringExtra(KEY_UID);
        String nickname = getIntent().getStringExtra(KEY_NICKNAME);

        findViewById(R.id.me_back).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            finish();
        });
        ((TextView) findViewById(R.id.me_title)).setText(nickname);

        // The fragment is attached with commitNow rather than commit so that the lines below can
        // read getProfileUser from it.
        if (savedInstanceState == null) {
            feedFragment = new ProfileFeedFragment();
            Bundle args = new Bundle();
            args.putString("PROFILE_USER_ID", uid);
            args.putString("PROFILE_USER_NAME", nickname);
            args.putString("PROFILE_USER_AVATAR", getIntent().getStringExtra(KEY_AVATAR));
            feedFragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.me_fragment_container, feedFragment).commitNow();
        } else {
            // After recreation the restored fragment is looked up again, because the field does
            // not survive.
            feedFragment = (ProfileFeedFragment) getSupportFragmentManager().findFragmentById(R.id.me_fragment_container);
        }

        // Only the signed-in user's own profile leads to the settings.
        View settings = findViewById(R.id.me_settings);
        boolean isMe = feedFragment.getProfileUser().isMe();
        settings.setVisibility(isMe ? View.VISIBLE : View.GONE);
        settings.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            new SettingsSheetFragment().show(getSupportFragmentManager(), "");
        });

        // The extras carry no relationship or remark; the header reads them from the page's user.
        NetServices.getKaServerApi().getUserInfo(uid)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(response -> {
                    // Errors, non-zero codes and empty data leave the header as it was; the error
                    // handler does nothing.
                    if (response.getEc() == 0 && response.getData() != null) {
                        User user = feedFragment.getProfileUser();
                        user.setRelationship(response.getData().getRelationship());
                        user.setRemark(response.getData().getRemark());
                        // The adapter may not exist yet, so the refresh only happens once the list
                        // is built.
                        if (feedFragment.adapter != null) {
                            feedFragment.adapter.notifyDataSetChanged();
                        }
                    }
                }, error -> {
                });

        // A request accepted or ignored from a profile row changes how this user's profile shows.
        relationSubscription = eventBus.subscribe(userItem -> {
            // Here count carries the new relationship value; items for other users are ignored.
            if (userItem.user != null && TextUtils.equals(userItem.user.getUid(), uid)) {
                feedFragment.getProfileUser().setRelationship(userItem.count);
                feedFragment.updateRelationship(userItem.count);
            }
        });
    }

    /** The crop the profile editor starts comes back here; the editor and the other sheets get it, as the feed hands its results on. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every fragment gets every result whatever its request code, so each fragment has to
        // check the code itself.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // eventBus is static and outlives this screen; without this the handler would keep the
        // activity and its fragment alive.
        if (relationSubscription != null) {
            relationSubscription.unsubscribe();
        }
    }
}
