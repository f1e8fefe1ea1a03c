/*
 * Runs the main feed screen: it marks the session as logged in, starts several network fetches,
 * sets analytics user ids and permission stats, and copies saved torrilio entries into the user
 * settings once. The two-page ViewPager2 (friend page at index 0, explore at index 1) is built
 * only in applyDiscoverConfig, which runs when the need-login config arrives, so the lateinit
 * fields it assigns (pagerAdapter, friendTab, friendTabText, exploreTabText) must not be read
 * before then. The red-dot badge is refreshed from LiveEventBus observers, the EventBus text
 * "quick_red_dot" and a 20-second MainHandler loop. That loop is started in onResume and cancelled
 * by tag in onPause. Observers registered with observeForever in onCreate are removed by hand in
 * onDestroy.
 */
package com.lanredor.kaka.business.mainfeed

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.appupdate.AppUpdateDialog
import app.analytics.TrackEvent
import app.analytics.TrackPage
import app.analytics.Tracker
import f.b.a.camera.DialogLifecycleListener
import app.core.nav.GotoUtil
import app.databinding.AppDataHolder
import app.feed.timeline.cell.FriendEntryClickListener
import app.feed.timeline.cell.MainFeedPageListener
import app.feed.timeline.cell.MainFeedPagerAdapter
import app.feed.timeline.cell.TimelineType
import app.torrilio.TorrilioIconMap
import app.torrilio.TorrilioPanel
import app.torrilio.NoOpErrorCallback
import app.model.comment.ActionArgs
import app.model.text.TextHolder
import app.prefs.AppStores
import app.register.login.LoginStateHolder
import app.remote.AppConfigDiscardCallback
import app.remote.AppConfigRepository
import app.remote.AppNeedLoginConfigCallback
import app.remote.InviteInfoCallback
import app.remote.NullCheckTask
import app.session.PushManager
import app.settings.SettingsStore
import app.startup.ThrowableDiscardAction
import app.storage.IntPreference
import app.storage.StringPreference
import app.thread.MainHandler
import app.util.KakaUtils
import app.util.NoopConsumer
import app.util2.Utils
import app.util3.GsonUtils
import app.util3.ImageUtils2
import app.util3.ThreadDispatcher
import com.lanredor.kaka.App
import com.lanredor.kaka.R
import com.lanredor.kaka.business.BaseMvpAct
import com.lanredor.kaka.business.appwidget.WidgetUtils
import com.lanredor.kaka.business.me.MeActivity
import com.lanredor.kaka.guide.AppConfig
import com.lanredor.kaka.network.NetServices
import com.lanredor.kaka.network.common.AppConfigResponse
import com.lanredor.kaka.network.common.AppNeedLoginConfigData
import com.lanredor.kaka.sdk.SDKInitHelper
import com.lanredor.kaka.widgets.AvatarImageView
import com.lanredor.kaka.widgets.v.navigationbar.VNavigationBar
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.collection.AbstractGrowingIO
import com.growingio.android.sdk.instrumentation.Instrumented
import com.jeremyliao.liveeventbus.LiveEventBus
import com.mm.rifle.Rifle
import com.google.zxing.integration.android.IntentIntegrator
import com.hjq.permissions.XXPermissions
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.rx.RxSchedulers
import rx.Subscription
import io.reactivex.Observable
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers

class MainFeedActivity : BaseMvpAct<ViewDataBinding>(), DialogLifecycleListener {
    /**
     * Subscription to user store changes that keeps the right avatar current; it stays null until
     * applyDiscoverConfig runs, and onDestroy unsubscribes it.
     */
    var userSubscription: Subscription? = null
    lateinit var viewPager: ViewPager2
    lateinit var pagerAdapter: MainFeedPagerAdapter
    lateinit var navigationBar: VNavigationBar
    lateinit var redDotBadge: TextView
    lateinit var friendTab: View
    lateinit var quickMessageDot: View
    lateinit var friendTabText: TextView
    lateinit var exploreTabText: TextView
    /**
     * These four observers ignore their payload and just refresh the badge; they are added with
     * observeForever, so they are not tied to the lifecycle and must be removed in onDestroy.
     */
    val interactObserver = Observer<String> { refreshRedDot() }
    val contactApplyObserver = Observer<String> { refreshRedDot() }
    val resetApplyObserver = Observer<String> { refreshRedDot() }
    val simpleNameObserver = Observer<ActionArgs> { refreshRedDot() }
    /**
     * Passes true so the friend page scrolls to top even when another page is showing, then
     * switches to it.
     */
    val sendKakaObserver = Observer<String> { selectFriendTab(true) }
    override fun getLayoutId(): Int {
        return R.layout.activity_main_feed_layout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LoginStateHolder.setState(LoginStateHolder.LoginState.LOGIN)
        EventBus.getDefault().register(this)
        // The feed detail is shown only on a fresh creation (savedInstanceState null), so
        // recreating the activity from saved state does not open it a second time.
        val feedId = intent.getStringExtra("MainFeed_Target_Page_FeedDetail")
        if (savedInstanceState == null && TextUtils.equals(intent.getStringExtra("MainFeed_Target_Page"), "FeedDetail")
                && !TextUtils.isEmpty(feedId)) {
            WonderfullMomentFrag.show(this@MainFeedActivity, feedId)
        }
        navigationBar = findViewById(R.id.nav_bar)
        viewPager = findViewById(R.id.viewpager)
        this.applyStatusBarPadding(findViewById<View>(R.id.ll_top_anchor))
        // Top padding is the nav bar height plus the status bar height, e.g. 48 px + 24 px = 72
        // px, so pager content starts below both.
        viewPager.setPadding(0, resources.getDimensionPixelSize(R.dimen.nav_bar_height) + KakaUtils.getStatusBarHeight(this), 0, 0)
        // The pager, tabs and avatar views are only wired up when this callback delivers data;
        // until then viewPager has no adapter.
        AppConfigRepository.INSTANCE.fetchNeedLoginConfig { data: AppNeedLoginConfigData ->
            applyDiscoverConfig(data)
        }
        PushManager.getInstance().init2(App.instance)
        // User info results go to SDKInitHelper::updateUserInfo; errors are passed to a discarding
        // action.
        NetServices.getKaServerApi().getUserInfo(App.instance.uid2)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(SDKInitHelper::updateUserInfo, ThrowableDiscardAction.INSTANCE)
        redDotBadge = findViewById(R.id.red_dot_badge)
        quickMessageDot = findViewById(R.id.iv_quick_message_red_dot)
        // Each key here must match the key used for removeObserver in onDestroy, or the observer
        // outlives the activity.
        LiveEventBus.get("interactEventChange", String::class.java).observeForever(interactObserver)
        LiveEventBus.get("contactApplyChange", String::class.java).observeForever(contactApplyObserver)
        LiveEventBus.get("resetUserApplyChange", String::class.java).observeForever(resetApplyObserver)
        LiveEventBus.get("key_discover_send_kaka", String::class.java).observeForever(sendKakaObserver)
        LiveEventBus.get(ActionArgs::class.java.simpleName, ActionArgs::class.java).observeForever(simpleNameObserver)
        // 更新Widget
        WidgetUtils.INSTANCE.updateAllWidget(this)
        // push
        PushManager.getInstance().registerTokenIfNeeded()

        //growingIO
        AbstractGrowingIO.getInstance().setUserId(App.instance.uid2)
        handleWidgetIntent(this.intent)
        // App.instance.user!! requires a loaded user at this point; a null user throws here. The
        // "final" and "recent" variables get the same values.
        AbstractGrowingIO.getInstance().setPeopleVariable("friend_count_final", App.instance.user!!.friendCount)
        AbstractGrowingIO.getInstance().setPeopleVariable("friend_count_recent", App.instance.user!!.friendCount)
        AbstractGrowingIO.getInstance().setPeopleVariable("push_permission_final", if (KakaUtils.isNotificationEnabled(this)) 1 else 0)
        AbstractGrowingIO.getInstance().setPeopleVariable("push_permission_recent", if (KakaUtils.isNotificationEnabled(this)) 1 else 0)
        // Posted to the main handler, so the three permission stats are tracked on a later loop
        // pass after onCreate returns; each reports 1 when granted and 0 otherwise.
        val updatePermissionStat = Runnable {
            TrackEvent.PERMISSION_PUSH.track(TrackPage.UNKNOWN, "open", if (KakaUtils.isNotificationEnabled(this@MainFeedActivity)) 1 else 0)
            TrackEvent.PERMISSION_CONTACT.track(TrackPage.UNKNOWN, "open", if (XXPermissions.isGranted(this, Manifest.permission.READ_CONTACTS)) 1 else 0)
            TrackEvent.PERMISSION_CAMERA.track(TrackPage.UNKNOWN, "open", if (XXPermissions.isGranted(this, Manifest.permission.CAMERA)) 1 else 0)
        }
        ThreadDispatcher.mainHandler.post(updatePermissionStat)

        Rifle.setUserId(App.instance.uid2)
        val repository = AppConfigRepository.INSTANCE
        // The null-check task runs on the io scheduler; its completion is ignored and any failure
        // is only printed.
        val nullCheckTask: Runnable = NullCheckTask(repository)
        // runs the task on a background scheduler and only logs failures
        Observable.create<Any> { emitter -> KakaUtils.runThenComplete(nullCheckTask, emitter) }
                .subscribeOn(Schedulers.io())
                .subscribe(NoopConsumer.INSTANCE, { throwable: Throwable -> throwable.printStackTrace() }, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        // These three fetches use shared callbacks; the need-login config is fetched again here,
        // apart from the fetch whose result builds the pager.
        repository.fetchAppConfig(AppConfigDiscardCallback.INSTANCE)
        repository.fetchInviteInfo(InviteInfoCallback.INSTANCE)
        repository.fetchNeedLoginConfig(AppNeedLoginConfigCallback.INSTANCE)
        // The kmoji history list is stored through TorrilioPanel::saveHistory; request errors go
        // to a no-op callback.
        NetServices.request(NetServices.getKaServerApi().historyKmojiList, TorrilioPanel::saveHistory, NoOpErrorCallback.INSTANCE)
        SettingsStore.checkLoggedIn()
        // one-time copy of the known kamojis into the settings store
        if (!SettingsStore.userPrefs.getBoolean("torrilio_migration", false)) {
            for (entry in TorrilioIconMap.icons.entries) {
                val data = TorrilioPanel.loadSavedTorrilio(entry.key.toString())
                if (data != null) {
                    // Each torrilio is stored under "_emojiSaved_" plus its id, e.g. id 12 gives
                    // "_emojiSaved_12".
                    val key = Utils.newBuilderString("_emojiSaved_").append(data.id).toString()
                    val json = GsonUtils.toJson(data)
                    SettingsStore.checkLoggedIn()
                    // A failed write is swallowed so one bad entry does not stop the loop; commit
                    // writes synchronously on the main thread.
                    try {
                        val editor = SettingsStore.userPrefs.edit()
                        editor.putString(key, json)
                        editor.commit()
                    } catch (e: Throwable) {
                    }
                }
            }
            SettingsStore.checkLoggedIn()
            // The flag is set after the loop even if some writes failed, so those entries are not
            // retried.
            try {
                val editor = SettingsStore.userPrefs.edit()
                editor.putBoolean("torrilio_migration", true)
                editor.commit()
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * Builds the pager from the config: tab labels, explore visibility, click handlers and both
     * nav bar icons, then starts the user and app config listeners.
     */
    fun applyDiscoverConfig(data: AppNeedLoginConfigData) {
        val disableInfo = data.discoverDisableInfo
        // Reads the private mRecyclerView of ViewPager2 and mTouchSlop of RecyclerView by
        // reflection; getDeclaredField throws NoSuchFieldException if a library version lacks
        // either field.
        val dispatchTouchEventField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
        dispatchTouchEventField.isAccessible = true
        val recyclerView = dispatchTouchEventField[viewPager] as RecyclerView
        val mTouchSlop = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        mTouchSlop.isAccessible = true
        val touchSlop = mTouchSlop[recyclerView] as Int
        // The slop is multiplied by 4, e.g. 8 px becomes 32 px, so a longer horizontal drag is
        // needed before paging starts; each call of this method multiplies the current value
        // again.
        mTouchSlop[recyclerView] = touchSlop * 2 * 2
        String.format("OLD:%s NEW:%s", touchSlop, touchSlop * 2)
        // Fragments restored by the fragment manager are reused in their slots, so a restored
        // activity does not create a second FriendFragment or ExploreFragment.
        val fragments = supportFragmentManager.fragments
        pagerAdapter = MainFeedPagerAdapter(this, disableInfo)
        // Writing to indexes 0 and 1 requires the adapter's fragment list to already hold at least
        // two entries.
        val insertFragments = pagerAdapter.fragments
        for (fragment in fragments) {
            if (fragment is FriendFragment) {
                insertFragments[0] = fragment
            } else if (fragment is ExploreFragment) {
                insertFragments[1] = fragment
            }
        }
        // Any slot with no restored fragment gets a fresh instance.
        if (insertFragments[0] == null) {
            insertFragments[0] = FriendFragment()
        }
        if (insertFragments[1] == null) {
            insertFragments[1] = ExploreFragment()
        }
        viewPager.adapter = pagerAdapter
        quickMessageDot = findViewById(R.id.iv_quick_message_red_dot)
        friendTab = findViewById(R.id.tv_friend_tab)
        friendTabText = findViewById(R.id.tv_friend_tab_text)
        exploreTabText = findViewById(R.id.tv_explore_tab_text)
        // The friend tab label comes from topName, and the explore tab is removed from layout
        // (GONE) when discover is disabled.
        friendTabText.text = disableInfo.topName
        val exploreVisibility = if (disableInfo.discoverDisable) View.GONE else View.VISIBLE
        exploreTabText.visibility = exploreVisibility
        VdsAgent.onSetViewVisibility(exploreTabText, exploreVisibility)
        // Passes false, so the friend page scrolls to top only when it is already the current
        // page.
        friendTab.setOnClickListener { v ->
            VdsAgent.lambdaOnClick(v)
            selectFriendTab(false)
        }
        exploreTabText.setOnClickListener(this::onExploreTabClick)
        viewPager.registerOnPageChangeCallback(MainFeedPageListener(this))
        viewPager.currentItem = 0

        // The right icon shows the user's avatar and opens the Me page when clicked; the avatar is
        // set only when a user is loaded.
        val rightIconViews = LayoutInflater.from(this).inflate(R.layout.layout_icon_avatar, null) as FrameLayout
        val avatar = rightIconViews.findViewById<AvatarImageView>(R.id.id_mine_tab_avatar_icon)
        rightIconViews.setOnClickListener(this::onAvatarClick)
        if (App.instance.user != null) {
            avatar.setImageURI(ImageUtils2.getAlbumLargeUrl(App.instance.user!!.avatar))
        }
        navigationBar.setRightIconViews(rightIconViews)

        //最左边按钮
        val view = LayoutInflater.from(this)
                .inflate(R.layout.layout_icon_avatar, null) as FrameLayout
        val ivLeftAvatar = view.findViewById<AvatarImageView>(R.id.id_mine_tab_avatar_icon)
        ivLeftAvatar.setPadding(KakaUtils.dpToPx(5f), KakaUtils.dpToPx(5f), KakaUtils.dpToPx(5f), KakaUtils.dpToPx(5f))
        ivLeftAvatar.setImageResource(R.drawable.icon_white_friend_grid)
        view.setOnClickListener(FriendEntryClickListener(this))
        navigationBar.setLeftIconView(view)
        // Every user emission updates the right avatar; null emissions are skipped.
        userSubscription = AppStores.userStore.changeSubject.subscribe { user ->
            if (user == null) {
                return@subscribe
            }
            Utils.setUserAvatar(user, avatar)
        }
        // The app config result goes to onAppConfigLoaded; request errors are ignored.
        NetServices.getKaServerApi().appConfig
                .compose(RxSchedulers.applySchedulers())
                .subscribe({ response: AppConfigResponse -> onAppConfigLoaded(response) }, { })
    }

    /**
     * A null data intent returns early, so fragments get no callback for results that carry no
     * data.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) {
            return
        }
        // Every attached fragment receives the result, whether or not it started the request.
        for (fragment in supportFragmentManager.fragments) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
        // When the result parses as a barcode scan, any non-null contents are checked as a link;
        // otherwise super is called a second time.
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (result != null) {
            val contents = result.contents
            if (contents != null) {
                KakaUtils.checkClipboardLink(this, contents)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        if (userSubscription != null) {
            userSubscription!!.unsubscribe()
        }
        LiveEventBus.get("interactEventChange", String::class.java).removeObserver(interactObserver)
        LiveEventBus.get("contactApplyChange", String::class.java).removeObserver(contactApplyObserver)
        LiveEventBus.get("resetUserApplyChange", String::class.java).removeObserver(resetApplyObserver)
        LiveEventBus.get("key_discover_send_kaka", String::class.java).removeObserver(sendKakaObserver)
        LiveEventBus.get(ActionArgs::class.java.simpleName, ActionArgs::class.java).removeObserver(simpleNameObserver)
    }

    /**
     * Delivered on the main thread; only the texts "quick_red_dot" and "check_notification" are
     * handled, others are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(textHolder: TextHolder) {
        when {
            "quick_red_dot" == textHolder.text -> {
                refreshRedDot()
            }
            "check_notification" == textHolder.text -> {
                val notificationEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled()
                if (!notificationEnabled) {
                    // The guide shows only while the stored value is below 214 and then saves 214,
                    // e.g. a stored 0 shows it once and the next check finds 214, which is not
                    // below 214, so it is skipped.
                    val sysProp = SettingsStore.getUserInt("show_push_guide", 0)
                    if (sysProp < 214) {
                        SettingsStore.saveUserInt("show_push_guide", 214)
                        val dialog = BottomSheetDialog(this, R.style.NoAnimBottomSheetDialog)
                        dialog.setContentView(R.layout.activity_notification_permission_holder)
                        val okButton = dialog.findViewById<View>(R.id.tv_ok)
                        okButton?.setOnClickListener { v ->
                            VdsAgent.lambdaOnClick(v)
                            // Permission is checked again at click time, so settings open only if
                            // notifications are still off.
                            if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                                KakaUtils.openNotificationSettings(this)
                            }
                            dialog.dismiss()
                            TrackEvent.notification_permission_tip_ok.track(TrackPage.HOME)
                        }
                        val cancelButton = dialog.findViewById<View>(R.id.tv_cancel)
                        cancelButton?.setOnClickListener { v ->
                            VdsAgent.lambdaOnClick(v)
                            TrackEvent.notification_permission_tip_cancel.track(TrackPage.HOME)
                            dialog.dismiss()
                        }
                        // The sheet can't be dismissed by a touch outside it; only its two buttons
                        // close it.
                        dialog.setCanceledOnTouchOutside(false)
                        dialog.show()
                        VdsAgent.showDialog(dialog)
                        TrackEvent.notification_permission_tip_show.track(TrackPage.HOME)
                    }
                }
            }
        }
    }

    /**
     * Returns early when no user or an empty uid is loaded, so no count request is made before
     * login.
     */
    fun refreshRedDot() {
        if (App.instance.user == null || App.instance.user!!.uid == null || App.instance.user!!.uid.isEmpty()) {
            return
        }
        NetServices.getKaServerApi().interactCount
                .compose(RxSchedulers.applySchedulers())
                .subscribe({ response ->
                    if (response.ec == 0) {
                        var total = 0
                        // notice_count and friend_requests_num are added to the badge total;
                        // quickm_unread_num only toggles the quick message dot and is not added.
                        // Each value is cast to Double, so the map must hold Double numbers.
                        for ((key, value) in response.data) {
                            if (key == "notice_count") {
                                total += (value as Double).toInt()
                            } else if (key == "friend_requests_num") {
                                total += (value as Double).toInt()
                            } else if (key == "quickm_unread_num") {
                                val qmTotal = (value as Double).toInt()
                                val dotVisibility = if (qmTotal > 0) View.VISIBLE else View.GONE
                                quickMessageDot.visibility = dotVisibility
                                VdsAgent.onSetViewVisibility(quickMessageDot, dotVisibility)
                            }
                        }
                        redDotBadge.text = total.toString()
                        // A total below 10 uses the small round background sized 16 by 16 dp; 10
                        // or more uses the wider background with 4 by 2 dp padding, e.g. 3 gets
                        // the small dot and 12 the padded one.
                        if (total < 10) {
                            redDotBadge.background = KakaUtils.getDrawableCompat(R.drawable.bg_main_red_dot_small)
                            val layoutParams = redDotBadge.layoutParams
                            layoutParams.width = KakaUtils.dpToPx(16f)
                            layoutParams.height = KakaUtils.dpToPx(16f)
                            redDotBadge.requestLayout()
                        } else {
                            redDotBadge.background = KakaUtils.getDrawableCompat(R.drawable.bg_main_red_dot)
                            redDotBadge.setPadding(KakaUtils.dpToPx(4f), KakaUtils.dpToPx(2f),
                                    KakaUtils.dpToPx(4f), KakaUtils.dpToPx(2f))
                        }
                        // INVISIBLE rather than GONE keeps the badge's layout space when the total
                        // is 0.
                        val badgeVisibility = if (total > 0) View.VISIBLE else View.INVISIBLE
                        redDotBadge.visibility = badgeVisibility
                        VdsAgent.onSetViewVisibility(redDotBadge, badgeVisibility)
                    }
                }, { })
    }

    /**
     * Both dialog lifecycle callbacks are no-ops.
     */
    override fun onDialogShown(dialog: Dialog?) {}
    override fun onDialogHidden(dialog: Dialog?) {}

    override fun onResume() {
        super.onResume()
        // The tracker's network type is refreshed on every resume.
        val networkType = KakaUtils.getNetworkType2(this)
        Tracker.getInstance().networkType = networkType
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // Refreshes the badge after 50 ms and then starts the 20-second loop; the "RedDotEvent"
        // tag lets onPause cancel it.
        MainHandler.postDelayed("RedDotEvent", {
            refreshRedDot()
            scheduleRedDotRefresh(20 * 1000)
        }, 50)
        val appConfig = AppStores.appConfigStore.getEntity() as AppConfig
        if (appConfig.enabled) {
            // The new-user upload check fires after 10 s; config is read again when it fires, and
            // the timeline type follows the current page (0 gives Friend, otherwise Discover).
            MainHandler.postDelayed("newUserGuide", {
                val appConfig1 = AppStores.appConfigStore.getEntity() as AppConfig
                if (appConfig1.enabled) {
                    KakaUtils.checkPermissionThenUpload("",
                            if (viewPager.currentItem == 0) TimelineType.Friend else TimelineType.Discover)
                }
            }, 10000)
        }
    }

    override fun onPause() {
        super.onPause()
        // Removing both tags stops the badge loop and any pending guide check while the screen is
        // paused.
        MainHandler.removeCallbacks("RedDotEvent")
        MainHandler.removeCallbacks("newUserGuide")
    }

    /**
     * Only the first run waits for the given delay; every later run reschedules itself at 20000 ms
     * under the same tag, so the loop runs until removed.
     */
    fun scheduleRedDotRefresh(delay: Int) {
        MainHandler.postDelayed("RedDotEvent", {
                refreshRedDot()
                scheduleRedDotRefresh(20 * 1000)
            },
            delay.toLong())
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Ignores responses whose ec is not 0. Stores the config, persists the default pager index and
     * tab names into preferences, and renames the tabs from the first two list entries; a shorter
     * list leaves the remaining labels unchanged.
     */
    fun onAppConfigLoaded(appConfig: AppConfigResponse) {
        if (appConfig.ec == 0) {
            val updateResult = appConfig.data.appUpdateConfig
            // The update dialog is handed the update config on every successful load.
            AppUpdateDialog(this).showUpdate(updateResult, false)
            AppDataHolder.instance.config = appConfig.data
            defaultPagerIndex.set(appConfig.data.mainDefaultPagerIndex)
            val list = appConfig.data.mainPagerTabList
            if (list.size > 0) {
                firstTabName.set(list[0].name)
                // friendTabText is lateinit, so this relies on applyDiscoverConfig having run, as
                // it does when the request it starts calls this method.
                friendTabText.text = list[0].name
            }
            if (list.size > 1) {
                secondTabName.set(list[1].name)
                exploreTabText.text = list[1].name
            }
        }
    }

    /**
     * Scrolls the friend fragment to top when the friend page is already showing or when select is
     * true, then always moves to page 0.
     */
    fun selectFriendTab(select: Boolean) {
        if (viewPager.currentItem == 0 || select) {
            val fragments = pagerAdapter.fragments
            if (!fragments.isEmpty()) {
                val fragment = fragments[0]
                fragment!!.scrollToTop()
            }
        }
        viewPager.currentItem = 0
    }

    /**
     * A click while explore is already showing scrolls it to top; the page is then set to 1 in
     * both cases.
     */
    fun onExploreTabClick(v: View) {
        VdsAgent.lambdaOnClick(v)
        if (viewPager.currentItem == 1) {
            val fragments = pagerAdapter.fragments
            if (1 < fragments.size) {
                val fragment = fragments[1]
                fragment!!.scrollToTop()
            }
        }
        viewPager.currentItem = 1
    }

    /**
     * Acts only when key_goto_from is the widget or scheme marker and a goto URL is present;
     * navigation runs after 800 ms.
     */
    fun handleWidgetIntent(intent: Intent) {
        val gotoFrom = intent.getStringExtra("key_goto_from")
        val gotoUrl = intent.getStringExtra("key_goto_from_widget")
        // 处理跳转
        if ("key_goto_from_widget" != gotoFrom
                && "from_scheme" != gotoFrom) {
            return
        }
        if (TextUtils.isEmpty(gotoUrl)) {
            return
        }
        ThreadDispatcher.runDelayed(this, Runnable { GotoUtil.decodeAndNavigate(gotoUrl) }, 800)
        // Both extras are removed so the same intent can't trigger navigation again if it is
        // handled a second time.
        intent.removeExtra("key_goto_from")
        intent.removeExtra("key_goto_from_widget")
    }

    @Instrumented
    override fun onNewIntent(intent: Intent?) {
        VdsAgent.onNewIntent(this, intent)
        super.onNewIntent(intent)

        // intent!! throws on a null intent. Unlike onCreate, there is no saved-state check, so
        // each new intent asking for FeedDetail with a non-empty id opens it.
        val targetPageName = intent!!.getStringExtra("MainFeed_Target_Page")
        if (TextUtils.equals(targetPageName, "FeedDetail")) {
            val feedId = intent.getStringExtra("MainFeed_Target_Page_FeedDetail")
            if (!TextUtils.isEmpty(feedId)) {
                WonderfullMomentFrag.show(this@MainFeedActivity, feedId)
            }
        }
        handleWidgetIntent(intent)
    }

    /**
     * Requires a loaded user; the Me page gets its uid, avatar and nickname, and opens with a
     * slide-in-from-right animation.
     */
    fun onAvatarClick(v: View) {
        VdsAgent.lambdaOnClick(v)
        MeActivity.startWithPage(this, App.instance.user!!.uid, App.instance.user!!.avatar, App.instance.user!!.nickname, null)
        overridePendingTransition(R.anim.push_right_in, 0)
    }

    companion object {
        /**
         * Preference-backed values with defaults, written by onAppConfigLoaded from the server
         * config.
         */
        @JvmField
        val defaultPagerIndex = IntPreference("main_feed_default_pager_index", 0)
        @JvmField
        val firstTabName = StringPreference("main_feed_pager_first_tab_name", "好友")
        @JvmField
        val secondTabName = StringPreference("main_feed_pager_second_tab_name", "探索")

        @JvmStatic
        fun newFeedDetailIntent(context: Context, broadcastId: String): Intent {
            val intent = Intent(context, MainFeedActivity::class.java)
            intent.putExtra("MainFeed_Target_Page", "FeedDetail")
            intent.putExtra("MainFeed_Target_Page_FeedDetail", broadcastId)
            return intent
        }
    }
}
