// Stand-in for the data of the app's backend (see KakaServer): users, sessions, friends, requests
// and blocks, daily events, moments with their comments and photo reactions (torrilio/kmoji),
// flashes (quick group moments), notices, settings, widget data and uploaded media, all in memory.
// Every answer is built from this state; the JSON views use the field names of the app's response
// classes. Callers hold the lock (KakaServer synchronizes on the store).
package com.lanredor.kaka.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class KakaStore {

    /** The salt the app's ContactHashLoader appends to an E.164 number before hashing it. */
    static final String PHONE_HASH_SALT = "YOUR_PHONE_HASH_SALT";
    static final int PAGE = 20;
    static final ZoneId ZONE = ZoneId.systemDefault();

    // ---- records ----
    static final class UserRec {
        long id;
        String phone, nickname = "", avatar, birthday, location = "", inviteCode, pushToken;
        int gender;
        boolean watchedIntro;
        long createdAt;
        final Map<String, Integer> push = new LinkedHashMap<>();
        final Set<String> devices = new LinkedHashSet<>();
    }

    static final class RequestRec {
        long from, to, time;
        String remark;
        boolean deferred;
    }

    static final class EventRec {
        long id, time;
        LocalDate day;
        int seq;
    }

    static final class MomentRec {
        long id, userId, eventId, createTime;
        boolean flash, deleted;
        int showType = 1, shootTimes;
        String title, location;
        final Map<String, String> fields = new HashMap<>();
    }

    static final class CommentRec {
        long id, momentId, userId, time;
        Long toUserId;
        String content;
    }

    static final class MojiRec {
        long id, momentId, userId, time;
        int type;
        String image;
    }

    static final class FlashRec {
        long id, creator, createdAt, expireDuration;
        int type;
        String title;
        /** member uid to the number of flash moments that member has seen */
        final LinkedHashMap<Long, Integer> members = new LinkedHashMap<>();
    }

    static final class NoticeRec {
        long id, to, from, time;
        int type, mojiType;
        Long momentId;
        String content, referId, mojiImage;
    }

    static final class MediaRec {
        String name, contentType, scene, mediaType;
        byte[] bytes;
        long owner;
    }

    // ---- state ----
    final SecureRandom random = new SecureRandom();
    long nextUser = 10001, nextMoment = 1, nextComment = 1, nextMoji = 1, nextEvent = 1, nextFlash = 900001, nextNotice = 1;
    final Map<Long, UserRec> users = new LinkedHashMap<>();
    final Map<String, Long> sessions = new HashMap<>();
    final Map<String, String> deviceSession = new HashMap<>();
    final Map<String, String> verifyCodes = new HashMap<>();
    final Map<Long, Set<Long>> friends = new HashMap<>();
    final List<RequestRec> requests = new ArrayList<>();
    final Map<Long, Set<Long>> blocks = new HashMap<>();
    final Map<Long, Map<Long, String>> remarks = new HashMap<>();
    final Map<Long, Set<Long>> ignoredRecommend = new HashMap<>();
    final List<EventRec> events = new ArrayList<>();
    final Map<Long, MomentRec> moments = new LinkedHashMap<>();
    final Map<Long, CommentRec> comments = new LinkedHashMap<>();
    final Map<Long, MojiRec> mojis = new LinkedHashMap<>();
    final Map<Long, LinkedList<MojiRec>> kmojiHistory = new HashMap<>();
    final Map<Long, FlashRec> flashes = new LinkedHashMap<>();
    final Map<Long, NoticeRec> notices = new LinkedHashMap<>();
    final Map<Long, Long> noticesSeenUpTo = new HashMap<>();
    final Map<String, MediaRec> media = new HashMap<>();
    final Map<Long, Set<String>> closedCells = new HashMap<>();
    /** Banner cells of the friends' timeline ("cell": id, bgImage, goto, ratio), as seeded. */
    final List<JsonObject> banners = new ArrayList<>();
    /** The camera's effects (needLoginConfig's secondCameraSpecial), as seeded. */
    final List<JsonObject> effects = new ArrayList<>();
    /** The flash topics the friends' timeline recommends ({theme, bannerTitle, playIntroduce}), as seeded. */
    final List<JsonObject> flashTopics = new ArrayList<>();
    /** Whether the flash topic sheet offers the WeChat entrance (needLoginConfig's openWxQuickEntrance), as seeded. */
    boolean wxQuickEntrance;
    /** The intro video the app config offers, as seeded. */
    String introVideoUrl;
    /** The update the app config offers (appUrl, title, desc, type), or null when the app is current. */
    JsonObject appUpdate;
    final Map<Long, Integer> widgetTypes = new HashMap<>();
    final List<String> logs = new ArrayList<>();
    final List<String[]> reports = new ArrayList<>();
    final List<String[]> pushes = new ArrayList<>();
    /** Link rows the settings sheet shows above its fixed rows: {title, goto}. */
    final List<String[]> settingLinks = new ArrayList<>();

    // server settings the config endpoints report
    long lateSeconds = 120;
    int flashMemberLimit = 10, flashWechatLimit = 20, videoSwitchInvites = 3, titleMaxLength = 20;
    final LinkedHashMap<Long, String> flashDurations = new LinkedHashMap<>();
    final List<String> tabNames = new ArrayList<>(List.of("好友", "发现"));

    KakaStore() {
        flashDurations.put(1800L, "30分钟");
        flashDurations.put(3600L, "1小时");
        flashDurations.put(86400L, "24小时");
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    // ---- users and sessions ----
    static String e164(String mobile, String countryCode) {
        String digits = mobile == null ? "" : mobile.replaceAll("[^0-9+]", "");
        if (digits.startsWith("+")) {
            return digits;
        }
        String cc = countryCode == null || countryCode.isEmpty() ? "86" : countryCode.replace("+", "");
        return "+" + cc + digits;
    }

    static String md5Phone(String phone) {
        if (phone == null) {
            return null;
        }
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest((phone + PHONE_HASH_SALT).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    UserRec userByPhone(String phone) {
        for (UserRec u : users.values()) {
            if (phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    UserRec userByCode(String code) {
        for (UserRec u : users.values()) {
            if (u.inviteCode.equalsIgnoreCase(code == null ? "" : code.trim())) {
                return u;
            }
        }
        return null;
    }

    UserRec createUser(String phone, String nickname) {
        UserRec u = new UserRec();
        u.id = nextUser++;
        u.phone = phone;
        u.nickname = nickname == null ? "" : nickname;
        u.inviteCode = "K" + Long.toString(u.id * 7 + 1000, 36).toUpperCase();
        u.createdAt = now();
        for (String key : new String[]{"comment", "friend_moment", "friend_request", "torrilio"}) {
            u.push.put(key, 1);
        }
        users.put(u.id, u);
        return u;
    }

    String newSession(UserRec u, String device) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        String token = sb.toString();
        sessions.put(token, u.id);
        if (device != null && !device.isEmpty()) {
            deviceSession.put(device, token);
            u.devices.add(device);
        }
        return token;
    }

    UserRec userBySession(String token) {
        Long id = token == null ? null : sessions.get(token);
        return id == null ? null : users.get(id);
    }

    void endSession(String token, String device) {
        sessions.remove(token);
        if (device != null) {
            deviceSession.remove(device, token);
        }
    }

    void deleteUser(UserRec u) {
        users.remove(u.id);
        sessions.values().removeIf(id -> id == u.id);
        friends.remove(u.id);
        friends.values().forEach(s -> s.remove(u.id));
        requests.removeIf(r -> r.from == u.id || r.to == u.id);
        blocks.remove(u.id);
        blocks.values().forEach(s -> s.remove(u.id));
        moments.values().stream().filter(m -> m.userId == u.id).forEach(m -> m.deleted = true);
        comments.values().removeIf(c -> c.userId == u.id);
        mojis.values().removeIf(m -> m.userId == u.id);
        notices.values().removeIf(n -> n.to == u.id || n.from == u.id);
        flashes.values().forEach(f -> f.members.remove(u.id));
    }

    // ---- relations ----
    Set<Long> friendsOf(long id) {
        return friends.computeIfAbsent(id, k -> new LinkedHashSet<>());
    }

    boolean isFriend(long a, long b) {
        return friendsOf(a).contains(b);
    }

    boolean blocked(long by, long who) {
        return blocks.getOrDefault(by, Set.of()).contains(who);
    }

    RequestRec request(long from, long to) {
        for (RequestRec r : requests) {
            if (r.from == from && r.to == to) {
                return r;
            }
        }
        return null;
    }

    /**
     * 0 none, 1 viewer applied, 2 they applied to the viewer, 3 friends, 4 blocked by the viewer.
     * A user's own record answers 3 to themselves, as the app shows one's own page: moments open, no request.
     */
    int relationship(long viewer, long other) {
        if (blocked(viewer, other)) {
            return 4;
        }
        if (isFriend(viewer, other)) {
            return 3;
        }
        if (request(viewer, other) != null) {
            return 1;
        }
        if (request(other, viewer) != null) {
            return 2;
        }
        return 0;
    }

    void makeFriends(long a, long b) {
        friendsOf(a).add(b);
        friendsOf(b).add(a);
        requests.removeIf(r -> (r.from == a && r.to == b) || (r.from == b && r.to == a));
    }

    void unfriend(long a, long b) {
        friendsOf(a).remove(b);
        friendsOf(b).remove(a);
    }

    // ---- events ----
    /** Today's event, opened by the first request of the day. */
    EventRec currentEvent() {
        LocalDate today = LocalDate.now(ZONE);
        EventRec last = events.isEmpty() ? null : events.get(events.size() - 1);
        if (last != null && last.day.equals(today)) {
            return last;
        }
        EventRec e = new EventRec();
        e.id = nextEvent++;
        e.day = today;
        e.time = now();
        e.seq = 1;
        events.add(e);
        return e;
    }

    EventRec event(long id) {
        for (EventRec e : events) {
            if (e.id == id) {
                return e;
            }
        }
        return null;
    }

    boolean joinedEvent(long user, long eventId) {
        return moments.values().stream().anyMatch(m -> !m.deleted && !m.flash && m.userId == user && m.eventId == eventId);
    }

    // ---- moments ----
    MomentRec moment(long id) {
        MomentRec m = moments.get(id);
        return m == null || m.deleted ? null : m;
    }

    boolean canSee(long viewer, MomentRec m) {
        if (m == null || m.deleted) {
            return false;
        }
        if (blocked(viewer, m.userId) || blocked(m.userId, viewer)) {
            return false;
        }
        if (m.flash) {
            FlashRec f = flashes.get(m.eventId);
            return f != null && f.members.containsKey(viewer);
        }
        return m.userId == viewer || isFriend(viewer, m.userId) || m.showType == 1;
    }

    List<MomentRec> momentsWhere(Predicate<MomentRec> p) {
        return moments.values().stream().filter(m -> !m.deleted).filter(p)
                .sorted(Comparator.comparingLong((MomentRec m) -> m.createTime).thenComparingLong(m -> m.id).reversed())
                .collect(Collectors.toList());
    }

    List<CommentRec> commentsOf(long momentId) {
        return comments.values().stream().filter(c -> c.momentId == momentId).collect(Collectors.toList());
    }

    List<MojiRec> mojisOf(long momentId) {
        return mojis.values().stream().filter(m -> m.momentId == momentId)
                .sorted(Comparator.comparingLong((MojiRec m) -> m.time).reversed()).collect(Collectors.toList());
    }

    void notice(long to, long from, int type, String content, Long momentId, String referId, MojiRec moji) {
        if (to == from) {
            return;
        }
        NoticeRec n = new NoticeRec();
        n.id = nextNotice++;
        n.to = to;
        n.from = from;
        n.type = type;
        n.content = content;
        n.momentId = momentId;
        n.referId = referId;
        n.time = now();
        if (moji != null) {
            n.mojiImage = moji.image;
            n.mojiType = moji.type;
        }
        notices.put(n.id, n);
    }

    // ---- flashes ----
    long flashEnd(FlashRec f) {
        return f.createdAt + f.expireDuration;
    }

    boolean flashJoined(FlashRec f, long user) {
        return moments.values().stream().anyMatch(m -> !m.deleted && m.flash && m.eventId == f.id && m.userId == user);
    }

    // ---- paging ----
    static <T> List<T> page(List<T> all, long offset) {
        int from = (int) Math.max(0, Math.min(offset, all.size()));
        return all.subList(from, Math.min(all.size(), from + PAGE));
    }

    static JsonObject pageData(JsonArray list, int total, long offset) {
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", total);
        data.addProperty("next_offset", offset + list.size());
        data.addProperty("has_next", offset + list.size() < total);
        return data;
    }

    // ---- JSON views (field names of the app's response classes) ----
    static String constellation(String birthday) {
        try {
            LocalDate d = LocalDate.parse(birthday);
            int md = d.getMonthValue() * 100 + d.getDayOfMonth();
            int[] starts = {120, 219, 321, 420, 521, 622, 723, 823, 923, 1024, 1123, 1222};
            String[] names = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座"};
            int i = 0;
            while (i < starts.length && md >= starts[i]) {
                i++;
            }
            return names[i % 12];
        } catch (Exception e) {
            return null;
        }
    }

    JsonObject userJson(UserRec u, long viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", String.valueOf(u.id));
        o.addProperty("nickname", u.nickname);
        o.addProperty("avatar", u.avatar);
        o.addProperty("gender", u.gender);
        o.addProperty("birthday", u.birthday);
        o.addProperty("constellation", constellation(u.birthday));
        o.addProperty("location", u.location);
        int age = 0;
        try {
            age = LocalDate.parse(u.birthday).until(LocalDate.now(ZONE)).getYears();
        } catch (Exception ignored) {
        }
        o.addProperty("age", age);
        o.addProperty("userType", 0);
        o.addProperty("state", 1);
        o.addProperty("relationship", viewer == u.id ? 3 : relationship(viewer, u.id));
        o.addProperty("md5_phone", md5Phone(u.phone));
        if (viewer == u.id) {
            o.addProperty("inviteCode", u.inviteCode);
            o.addProperty("userWatchIntroduceVideo", u.watchedIntro);
        }
        o.addProperty("moment_count", momentsWhere(m -> !m.flash && m.userId == u.id).size());
        o.addProperty("friend_count", friendsOf(u.id).size());
        o.addProperty("OldVersion", false);
        String remark = remarks.getOrDefault(viewer, Map.of()).get(u.id);
        if (remark != null) {
            o.addProperty("remark", remark);
        }
        RequestRec r = request(u.id, viewer);
        if (r == null) {
            r = request(viewer, u.id);
        }
        if (r != null) {
            o.addProperty("applyRemark", r.remark);
        }
        o.addProperty("join_state", joinedEvent(u.id, currentEvent().id) ? 1 : 0);
        return o;
    }

    JsonObject smallUserJson(UserRec u) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", String.valueOf(u.id));
        o.addProperty("nickname", u.nickname);
        o.addProperty("avatar", u.avatar);
        return o;
    }

    JsonElement userOrNull(Long id, long viewer) {
        UserRec u = id == null ? null : users.get(id);
        return u == null ? JsonNull.INSTANCE : userJson(u, viewer);
    }

    JsonObject eventJson(EventRec e, long viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("event_id", String.valueOf(e.id));
        o.addProperty("event_type", 1);
        o.addProperty("publish_date", Integer.parseInt(e.day.toString().replace("-", "")));
        o.addProperty("event_time", e.time);
        o.addProperty("seq", e.seq);
        o.addProperty("content", e.day.toString());
        o.addProperty("dayEventNum", events.stream().filter(x -> x.day.equals(e.day)).count());
        o.addProperty("join_state", joinedEvent(viewer, e.id) ? 1 : 0);
        long left = e.time + lateSeconds - now();
        o.addProperty("leftTimeSecond", Math.max(0, left));
        o.addProperty("state", left > 0 ? 1 : 2);
        o.addProperty("redCount", 0);
        return o;
    }

    JsonObject commentJson(CommentRec c, long viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("comment_id", String.valueOf(c.id));
        o.addProperty("moment_id", String.valueOf(c.momentId));
        o.addProperty("user_id", String.valueOf(c.userId));
        o.addProperty("create_time", c.time);
        o.addProperty("state", 1);
        o.addProperty("content", c.content);
        o.add("user", userOrNull(c.userId, viewer));
        o.add("to_user", userOrNull(c.toUserId, viewer));
        UserRec u = users.get(c.userId);
        o.addProperty("location", u == null ? null : u.location);
        return o;
    }

    JsonObject mojiJson(MojiRec m, long viewer) {
        MomentRec moment = moments.get(m.momentId);
        JsonObject o = new JsonObject();
        o.addProperty("moji_id", String.valueOf(m.id));
        o.addProperty("moment_id", String.valueOf(m.momentId));
        o.addProperty("moji_type", m.type);
        o.addProperty("image", m.image);
        o.addProperty("event_id", moment == null ? null : String.valueOf(moment.eventId));
        o.addProperty("create_time", m.time);
        o.addProperty("user_id", String.valueOf(m.userId));
        o.addProperty("state", 1);
        o.add("user", userOrNull(m.userId, viewer));
        o.add("to_user", moment == null ? JsonNull.INSTANCE : userOrNull(moment.userId, viewer));
        return o;
    }

    /** A moment as the timeline reads it (MomentItem), typed "moment" for TimeLineBeanAdapter. */
    JsonObject momentJson(MomentRec m, long viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("type", "moment");
        o.addProperty("moment_id", String.valueOf(m.id));
        o.addProperty("user_id", String.valueOf(m.userId));
        o.add("user", userOrNull(m.userId, viewer));
        o.addProperty("event_id", String.valueOf(m.eventId));
        o.addProperty("primary_guid", m.fields.get("primary"));
        o.addProperty("secondary_guid", m.fields.get("secondary"));
        for (String key : new String[]{"primaryThumbnail", "secondaryThumbnail"}) {
            o.addProperty(key, m.fields.get(key));
        }
        for (String key : new String[]{"primaryType", "secondaryType", "hasAudio", "windowPosition", "primaryDevicePosition",
                "secondaryDevicePosition", "primaryHasFace", "secondaryHasFace", "isFaceBeautyEnabled"}) {
            o.addProperty(key, intField(m, key));
        }
        o.addProperty("isSecondaryHidden", "1".equals(m.fields.get("isSecondaryHidden")));
        o.addProperty("showNoFaceBeautyLabel", intField(m, "isFaceBeautyEnabled") == 0);
        o.addProperty("show_type", m.showType);
        o.addProperty("shoot_times", m.shootTimes);
        o.addProperty("create_time", m.createTime);
        o.addProperty("state", 1);
        o.addProperty("title", m.title);
        o.addProperty("location", m.location);
        if (m.userId != viewer && !isFriend(viewer, m.userId)) {
            JsonObject reason = new JsonObject();
            reason.addProperty("text", "你们还不是好友");
            reason.addProperty("buttonText", "加好友");
            reason.addProperty("buttonType", 2);
            o.add("recReason", reason);
        }
        long start;
        if (m.flash) {
            FlashRec f = flashes.get(m.eventId);
            start = f == null ? m.createTime : f.createdAt;
            o.addProperty("join_state", f != null && flashJoined(f, viewer) ? 1 : 0);
            o.addProperty("expirationTimeInSecs", f == null ? 0 : flashEnd(f));
        } else {
            EventRec e = event(m.eventId);
            start = e == null ? m.createTime : e.time;
            o.addProperty("join_state", m.userId == viewer || joinedEvent(viewer, m.eventId) ? 1 : 0);
        }
        long over = Math.max(0, m.createTime - start - lateSeconds);
        o.addProperty("overtime", over);
        o.addProperty("is_late", over > 0);
        List<CommentRec> cs = commentsOf(m.id);
        o.addProperty("comment_count", cs.size());
        JsonArray ca = new JsonArray();
        cs.forEach(c -> ca.add(commentJson(c, viewer)));
        o.add("comments", ca);
        List<MojiRec> ms = mojisOf(m.id);
        o.addProperty("realmoji_count", ms.size());
        JsonArray ma = new JsonArray();
        ms.forEach(x -> ma.add(mojiJson(x, viewer)));
        o.add("realmojis", ma);
        return o;
    }

    static int intField(MomentRec m, String key) {
        try {
            return Integer.parseInt(m.fields.getOrDefault(key, "0").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** MomentData, the reply of the publish calls. */
    JsonObject momentDataJson(MomentRec m) {
        JsonObject o = new JsonObject();
        o.addProperty("moment_id", String.valueOf(m.id));
        o.addProperty("show_type", m.showType);
        o.addProperty("overtime", 0);
        o.addProperty("user_id", String.valueOf(m.userId));
        o.addProperty("state", 1);
        o.addProperty("event_id", String.valueOf(m.eventId));
        o.addProperty("primary", m.fields.get("primary"));
        o.addProperty("secondary", m.fields.get("secondary"));
        o.addProperty("shoot_times", m.shootTimes);
        o.addProperty("create_time", m.createTime);
        o.addProperty("location", m.location);
        o.addProperty("isFlash", m.flash);
        return o;
    }

    /** A timeline page (timeline.Data) of moments. */
    JsonObject timelineData(List<MomentRec> all, long offset, long viewer) {
        JsonArray list = new JsonArray();
        page(all, offset).forEach(m -> list.add(momentJson(m, viewer)));
        JsonObject data = pageData(list, all.size(), offset);
        data.add("event", eventJson(currentEvent(), viewer));
        data.addProperty("showComment", true);
        data.addProperty("showKmoji", true);
        return data;
    }

    JsonObject flashJson(FlashRec f, long viewer) {
        JsonObject o = new JsonObject();
        long left = flashEnd(f) - now();
        List<MomentRec> ms = momentsWhere(m -> m.flash && m.eventId == f.id);
        o.addProperty("event_id", String.valueOf(f.id));
        o.addProperty("event_time", f.createdAt);
        o.addProperty("title", f.title);
        o.addProperty("type", f.type);
        o.addProperty("leftTimeSecond", Math.max(0, left));
        o.addProperty("expirationTime", flashEnd(f));
        o.addProperty("state", left > 0 ? 1 : 2);
        o.addProperty("joinState", flashJoined(f, viewer) ? 1 : 0);
        o.addProperty("joinNum", f.members.keySet().stream().filter(u -> flashJoined(f, u)).count());
        o.addProperty("friendNum", f.members.size());
        Integer seen = f.members.get(viewer);
        long others = ms.stream().filter(m -> m.userId != viewer).count();
        o.addProperty("redCount", Math.max(0, others - (seen == null ? 0 : seen)));
        o.add("user", userOrNull(f.creator, viewer));
        o.add("lastJoinUser", ms.isEmpty() ? JsonNull.INSTANCE : userOrNull(ms.get(0).userId, viewer));
        o.addProperty("quickm_wx_member_limit", flashWechatLimit);
        o.addProperty("expireDuration", f.expireDuration);
        o.addProperty("expireDurationTitle", flashDurations.getOrDefault(f.expireDuration, f.expireDuration / 60 + "分钟"));
        return o;
    }

    JsonObject noticeJson(NoticeRec n, long viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("notice_id", String.valueOf(n.id));
        o.addProperty("create_time", n.time);
        o.addProperty("notice_type", n.type);
        o.addProperty("content", n.content);
        o.addProperty("refer_id", n.referId);
        o.add("user", userOrNull(n.from, viewer));
        if (n.momentId != null) {
            MomentRec m = moments.get(n.momentId);
            o.addProperty("moment_id", String.valueOf(n.momentId));
            o.addProperty("image", m == null ? null : m.fields.get("primary"));
        }
        o.addProperty("moji_image", n.mojiImage);
        o.addProperty("moji_type", n.mojiType);
        return o;
    }

    JsonArray users(Collection<UserRec> list, long viewer) {
        JsonArray a = new JsonArray();
        list.forEach(u -> a.add(userJson(u, viewer)));
        return a;
    }

    List<UserRec> usersOf(Collection<Long> ids) {
        List<UserRec> out = new ArrayList<>();
        for (Long id : ids) {
            UserRec u = users.get(id);
            if (u != null) {
                out.add(u);
            }
        }
        return out;
    }

    Set<Long> mutualCandidates(long viewer) {
        Set<Long> out = new LinkedHashSet<>();
        for (Long f : friendsOf(viewer)) {
            out.addAll(friendsOf(f));
        }
        out.remove(viewer);
        out.removeAll(friendsOf(viewer));
        return out;
    }

    Set<String> md5Set(String csv) {
        Set<String> set = new HashSet<>();
        if (csv != null) {
            for (String s : csv.split("[,\\s\\[\\]\"]+")) {
                if (!s.isEmpty()) {
                    set.add(s.toLowerCase());
                }
            }
        }
        return set;
    }

    static LocalDate day(long epochSeconds) {
        return Instant.ofEpochSecond(epochSeconds).atZone(ZONE).toLocalDate();
    }
}
