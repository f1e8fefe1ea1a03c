// Pending: this FlashJobsTest method times out waiting for the detail screen's members and moments; it
// uses FlashJobsTest's set-up and helpers.
    @Test
    public void detailScreenShowsThePublishedFlashWithCountdownMembersAndMoments() throws Exception {
        signIn(2);
        StringBuilder friends = new StringBuilder();
        for (User friend : NetServices.getKaServerApi().getFlashFriends(0, null).toBlocking().first().getData().getList()) {
            friends.append(friends.length() > 0 ? "," : "").append(friend.getUid());
        }
        MomentResponse published = publishFlash("周末爬山", friends.toString());
        assertEquals(0, published.getEc());
        String eventId = String.valueOf(published.getData().getEventId());
        String momentId = String.valueOf(published.getData().getMomentId());

        Intent intent = BriviNoDetailActivity.createIntent(App.instance, eventId, momentId, Boolean.TRUE);
        BriviNoDetailActivity detail = Robolectric.buildActivity(BriviNoDetailActivity.class, intent).setup().get();
        waitFor("the flash", () -> detail.quickSetItem != null);
        assertEquals("周末爬山", detail.quickSetItem.getTitle());
        assertTrue(detail.titleView.getText().toString().startsWith("咔咔快闪(1/"));
        waitFor("members and moments", () -> detail.timelineView.feedAdapter.getItemCount() >= 2);
        assertTrue(detail.timelineView.feedAdapter.items.get(0) instanceof QuickMemberData);
        assertEquals(3, ((QuickMemberData) detail.timelineView.feedAdapter.items.get(0)).getList().size());
        assertNotNull(detail.timelineView.feedAdapter.findOwnMoment(eventId));

        // the countdown ticks once a second
        waitFor("the countdown", () -> detail.expiredText.getText().toString().startsWith("离过期剩:"));
    }

    /** Publishes a flash with a title and the given friends' uids through the app's own client. */
    private static MomentResponse publishFlash(String title, String remoteIds) {
        Map<String, RequestBody> parts = new HashMap<>();
        MediaType text = MediaType.parse("text/plain");
        parts.put("title", RequestBody.create(text, title));
        parts.put("remote_ids", RequestBody.create(text, remoteIds));
        parts.put("expireDuration", RequestBody.create(text, "1800"));
        parts.put("type", RequestBody.create(text, "0"));
        parts.put("primary", RequestBody.create(text, "primary.jpg"));
        parts.put("secondary", RequestBody.create(text, "secondary.jpg"));
        return NetServices.getKaServerApi().publishFlash(parts).toBlocking().first();
    }
