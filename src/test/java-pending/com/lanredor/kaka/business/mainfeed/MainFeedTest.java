// Pending: these MainFeedTest methods join it once the moment cell's "more" popup (BasePopup) shows
// under Robolectric; they use MainFeedTest's set-up and helpers.
    @Test
    public void deletingOnesOwnMomentRemovesIt() throws Exception {
        publish(me, "mine", 2);

        MainFeedActivity activity = openFeedFromLauncher();
        TimelineView friends = timeline(activity, 0);
        waitFor("my moment", () -> titles(friends).contains("mine"));

        cell(friends, "mine").moreButton.performClick();
        clickInPopup(R.id.btn_del);
        confirmAlert();

        waitFor("the moment to go", () -> !titles(friends).contains("mine"));
        JsonObject timeline = post(me, "v1/timeline/friendV3", "offset", "0");
        assertFalse(timeline.toString().contains("\"mine\""));
    }

    @Test
    public void reportAndBlockReachTheStandIn() throws Exception {
        publish(me, "mine", 2);
        publish(friend, "from a friend", 2);

        MainFeedActivity activity = openFeedFromLauncher();
        TimelineView friends = timeline(activity, 0);
        waitFor("the moments", () -> titles(friends).contains("from a friend"));

        cell(friends, "from a friend").moreButton.performClick();
        clickInPopup(R.id.btn_report);
        confirmAlert();
        waitFor("the report", () -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));

        cell(friends, "from a friend").moreButton.performClick();
        clickInPopup(R.id.btn_block);
        confirmAlert();
        waitFor("the block", () -> !titles(friends).contains("from a friend"));
        JsonArray blocked = post(me, "v1/relation/blockLists", "offset", "0").getAsJsonObject("data").getAsJsonArray("list");
        assertEquals(1, blocked.size());
        assertEquals(friend[0], blocked.get(0).getAsJsonObject().get("remote_id").getAsString());
    }


    private static void clickInPopup(int id) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        View found = null;
        for (View root : windowRoots()) {
            View v = root.findViewById(id);
            if (v != null) {
                found = v;
            }
        }
        assertNotNull("no popup item " + id, found);
        found.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }


    @SuppressWarnings("unchecked")
    private static List<View> windowRoots() {
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            return new ArrayList<>((List<View>) views.get(global));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }


    private static void confirmAlert() {
        Dialog alert = ShadowDialog.getLatestDialog();
        assertNotNull(alert);
        View positive = alert.findViewById(android.R.id.button1);
        if (positive == null) {
            positive = findPositive(alert.getWindow().getDecorView());
        }
        assertNotNull("no positive button", positive);
        positive.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }


    private static View findPositive(View view) {
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if ("删除".contentEquals(text) || "举报".contentEquals(text) || "拉黑".contentEquals(text)) {
                return view.isClickable() || view.hasOnClickListeners() ? view : null;
            }
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = findPositive(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
