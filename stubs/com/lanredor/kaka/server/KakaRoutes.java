// Stand-in for the endpoints of the app's backend (see KakaServer), one per KaServerApi path, each doing
// what its name says on the KakaStore state and answering with the fields of the response class the app
// parses it into.
package com.lanredor.kaka.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lanredor.kaka.server.KakaServer.ApiError;
import com.lanredor.kaka.server.KakaServer.Req;
import com.lanredor.kaka.server.KakaStore.CommentRec;
import com.lanredor.kaka.server.KakaStore.EventRec;
import com.lanredor.kaka.server.KakaStore.FlashRec;
import com.lanredor.kaka.server.KakaStore.MediaRec;
import com.lanredor.kaka.server.KakaStore.MojiRec;
import com.lanredor.kaka.server.KakaStore.MomentRec;
import com.lanredor.kaka.server.KakaStore.NoticeRec;
import com.lanredor.kaka.server.KakaStore.RequestRec;
import com.lanredor.kaka.server.KakaStore.UserRec;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

final class KakaRoutes {

    private KakaRoutes() {
    }

    static void register(KakaServer s) {
        KakaStore st = s.store;
        Map<String, KakaServer.Route> open = s.open;
        Map<String, KakaServer.Route> auth = s.routes;

        // ---- login and account ----
        open.put("v1/login/sendVerifyCode", r -> {
            String phone = mobile(r);
            String code = String.format("%06d", st.random.nextInt(1_000_000));
            st.verifyCodes.put(phone, code);
            System.out.println("[kaka-server] verify code for " + phone + " (" + r.s("type") + "): " + code);
            return JsonNull.INSTANCE;
        });
        open.put("v1/login/phone", r -> {
            String phone = mobile(r);
            String code = st.verifyCodes.get(phone);
            if (code == null || !code.equals(r.s("code"))) {
                throw new ApiError(400, "验证码错误");
            }
            st.verifyCodes.remove(phone);
            UserRec u = st.userByPhone(phone);
            return loggedIn(st, r, u != null ? u : st.createUser(phone, ""));
        });
        open.put("v1/login/universeLogin", r -> {
            String info = need(r, "universeInfo");
            String phone = null;
            try {
                JsonObject o = JsonParser.parseString(info).getAsJsonObject();
                for (String key : new String[]{"phone", "mobile", "phoneNumber"}) {
                    if (o.has(key) && !o.get(key).getAsString().isEmpty()) {
                        phone = KakaStore.e164(o.get(key).getAsString(), null);
                    }
                }
            } catch (RuntimeException ignored) {
            }
            if (phone == null) {
                // the carrier token stands for the number: the same token signs in the same account
                phone = "token:" + KakaStore.md5Phone(info);
            }
            UserRec u = st.userByPhone(phone);
            return loggedIn(st, r, u != null ? u : st.createUser(phone, ""));
        });
        auth.put("v1/login/logout", r -> {
            st.endSession(r.session, r.device);
            return new JsonObject();
        });
        auth.put("v1/login/pushToken", r -> {
            r.user.pushToken = need(r, "token");
            return new JsonObject();
        });
        auth.put("v1/user/deregister", r -> {
            st.deleteUser(r.user);
            return new JsonObject();
        });
        auth.put("v1/user/update", r -> {
            UserRec u = r.user;
            if (r.s("nickname") != null) {
                String nick = r.s("nickname").trim();
                if (nick.isEmpty()) {
                    throw new ApiError(400, "昵称不能为空");
                }
                u.nickname = nick;
            }
            if (r.s("avatar") != null) {
                u.avatar = r.s("avatar");
            }
            if (r.s("gender") != null) {
                u.gender = r.i("gender", u.gender);
            }
            if (r.s("birthday") != null) {
                u.birthday = r.s("birthday");
            }
            if (r.s("location") != null) {
                u.location = r.s("location");
            }
            return st.userJson(u, u.id);
        });
        auth.put("v1/user/info", r -> {
            UserRec u = other(st, r);
            r.extra.addProperty("relationship", u.id == r.me() ? 3 : st.relationship(r.me(), u.id));
            return st.userJson(u, r.me());
        });
        auth.put("v1/user/setting", r -> {
            JsonArray list = new JsonArray();
            for (String[] link : st.settingLinks) {
                JsonObject o = new JsonObject();
                o.addProperty("title", link[0]);
                o.addProperty("goto", link[1]);
                list.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        });
        auth.put("device/getDevices", r -> {
            JsonArray list = new JsonArray();
            r.user.devices.forEach(list::add);
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        });
        auth.put("v1/setting/userWatchIntroduceVideo", r -> {
            r.user.watchedIntro = true;
            return new JsonObject();
        });

        // ---- settings, app ----
        auth.put("v1/setting/load", r -> pushSettings(r.user));
        auth.put("v1/setting/push", r -> {
            for (String key : new String[]{"comment", "friend_moment", "friend_request", "torrilio"}) {
                if (r.s(key) != null) {
                    r.user.push.put(key, r.i(key, 0) > 0 ? 1 : 0);
                }
            }
            return pushSettings(r.user);
        });
        auth.put("v1/setting/testPush", r -> {
            if (r.user.pushToken == null) {
                throw new ApiError(400, "未注册推送");
            }
            st.pushes.add(new String[]{r.user.pushToken, "测试推送"});
            // sent through the push service (its stand-in) to the user's device token
            com.galravan.photon.push.notification.MoNotify notify = new com.galravan.photon.push.notification.MoNotify();
            notify.id = "test-" + st.pushes.size();
            notify.title = "测试推送";
            notify.desc = "这是一条测试推送";
            notify.icon = r.user.avatar == null || r.user.avatar.isEmpty() ? null : s.baseUrl + "v1/media/file/" + r.user.avatar;
            notify.action = "intent:#Intent;S.goto=genz%3A%2F%2Fmain;end";
            notify.channelId = "com.lanredor.kaka";
            com.galravan.photon.push.PhotonPushManager.push(r.user.pushToken, notify);
            JsonObject data = new JsonObject();
            data.addProperty("token", r.user.pushToken);
            return data;
        });
        open.put("v1/app/active", r -> {
            JsonObject data = new JsonObject();
            data.addProperty("active", r.user != null);
            return data;
        });
        open.put("v1/app/logUpload", r -> {
            st.logs.add(need(r, "logStr"));
            return new JsonObject();
        });
        open.put("v1/app/config", r -> appConfig(st));
        open.put("v1/app/needLoginConfig", r -> needLoginConfig(st));
        auth.put("v1/app/inviteInfo", r -> {
            UserRec u = r.user;
            String link = s.baseUrl + "invite?code=" + u.inviteCode;
            JsonObject o = new JsonObject();
            o.addProperty("code", u.inviteCode);
            o.addProperty("link", link);
            o.addProperty("linkQueryItem", "code");
            o.addProperty("qrCardText", u.nickname + " · " + u.inviteCode);
            o.addProperty("text", u.nickname + " 邀请你加入咔咔，邀请码 " + u.inviteCode + " " + link);
            o.addProperty("textDetector", codeDetector());
            o.add("availableSDKs", new JsonArray());
            return o;
        });

        // ---- media ----
        auth.put("v1/media/upload", r -> {
            KakaServer.Upload file = r.files.get("file_block");
            String uuid = r.s("uuid") != null && r.s("uuid").length() >= 4 ? r.s("uuid") : UUID.randomUUID().toString().toUpperCase();
            if (file != null) {
                return uploaded(s, r, file, uuid, r.i("index", 0));
            }
            // a page's upload of several files (UploadFileListTask) names the parts file_block0, file_block1, ...
            JsonArray list = new JsonArray();
            for (int i = 0; r.files.containsKey("file_block" + i); i++) {
                list.add(uploaded(s, r, r.files.get("file_block" + i), uuid + "-" + i, i));
            }
            if (list.size() == 0) {
                throw new ApiError(400, "缺少文件");
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        });

        // ---- contacts and relations ----
        auth.put("v1/contacts/friends", r -> {
            long me = r.me();
            Set<String> hashes = st.md5Set(r.s("contacts"));
            Set<Long> ignored = st.ignoredRecommend.getOrDefault(me, Set.of());
            List<UserRec> found = new ArrayList<>();
            Map<Long, String> reasons = new LinkedHashMap<>();
            for (UserRec u : st.users.values()) {
                if (hashes.contains(KakaStore.md5Phone(u.phone))) {
                    reasons.put(u.id, "通讯录好友");
                }
            }
            for (Long id : st.mutualCandidates(me)) {
                long common = st.friendsOf(id).stream().filter(st.friendsOf(me)::contains).count();
                reasons.putIfAbsent(id, common + "位共同好友");
            }
            for (Map.Entry<Long, String> e : reasons.entrySet()) {
                long id = e.getKey();
                if (id != me && !ignored.contains(id) && !st.isFriend(me, id) && !st.blocked(me, id) && !st.blocked(id, me)) {
                    found.add(st.users.get(id));
                }
            }
            long offset = r.l("offset", 0);
            JsonArray list = new JsonArray();
            for (UserRec u : KakaStore.page(found, offset)) {
                JsonObject o = st.userJson(u, me);
                o.addProperty("reason", reasons.get(u.id));
                // 2 is a phone-book match (the app pairs it with its own contact by md5_phone), 1 a friend of friends
                o.addProperty("suggest_type", reasons.get(u.id).equals("通讯录好友") ? 2 : 1);
                list.add(o);
            }
            return KakaStore.pageData(list, found.size(), offset);
        });
        auth.put("v1/contacts/registered", r -> {
            Set<String> hashes = st.md5Set(r.s("contacts"));
            List<UserRec> found = st.users.values().stream()
                    .filter(u -> u.id != r.me() && hashes.contains(KakaStore.md5Phone(u.phone))).collect(Collectors.toList());
            return KakaStore.pageData(st.users(found, r.me()), found.size(), 0);
        });
        auth.put("v1/contacts/search", r -> {
            String kw = need(r, "kw").trim();
            if (kw.isEmpty()) {
                throw new ApiError(400, "请输入搜索内容");
            }
            List<UserRec> found = st.users.values().stream().filter(u -> u.id != r.me() && !st.blocked(u.id, r.me())
                    && (u.nickname.contains(kw) || String.valueOf(u.id).equals(kw) || u.inviteCode.equalsIgnoreCase(kw)
                    || (u.phone != null && u.phone.endsWith(kw) && kw.length() >= 5))).collect(Collectors.toList());
            return pageOf(st, found, r);
        });
        auth.put("v1/contacts/ignore", r -> {
            UserRec u = other(st, r);
            st.ignoredRecommend.computeIfAbsent(r.me(), k -> new LinkedHashSet<>()).add(u.id);
            return new JsonObject();
        });
        auth.put("v1/relation/friends", r -> pageOf(st, st.usersOf(st.friendsOf(r.me())), r));
        auth.put("v1/relation/requests", r -> pageOf(st, requestUsers(st, r.me(), true, false), r));
        auth.put("v1/relation/applies", r -> pageOf(st, requestUsers(st, r.me(), false, false), r));
        auth.put("v1/relation/blockLists", r -> pageOf(st, st.usersOf(st.blocks.getOrDefault(r.me(), Set.of())), r));
        auth.put("v1/relation/requestsToast", r -> {
            List<UserRec> list = requestUsers(st, r.me(), true, true);
            return KakaStore.pageData(st.users(list, r.me()), list.size(), 0);
        });
        auth.put("v1/relation/toastProcessingLate", r -> {
            st.requests.stream().filter(q -> q.to == r.me()).forEach(q -> q.deferred = true);
            return new JsonObject();
        });
        auth.put("v1/relation/apply", r -> {
            UserRec u = other(st, r);
            long me = r.me();
            if (u.id == me) {
                throw new ApiError(400, "不能添加自己");
            }
            if (st.blocked(u.id, me) || st.blocked(me, u.id)) {
                throw new ApiError(400, "无法添加对方为好友");
            }
            if (st.isFriend(me, u.id)) {
                throw new ApiError(400, "你们已经是好友");
            }
            if (st.request(u.id, me) != null) {
                st.makeFriends(me, u.id);
                st.notice(u.id, me, 6, r.user.nickname + " 接受了你的好友申请", null, String.valueOf(me), null);
            } else {
                RequestRec q = st.request(me, u.id);
                if (q == null) {
                    q = new RequestRec();
                    q.from = me;
                    q.to = u.id;
                    st.requests.add(q);
                }
                q.time = KakaStore.now();
                q.remark = r.s("applyRemark");
                q.deferred = false;
            }
            return relation(st, me, u.id);
        });
        auth.put("v1/relation/accept", r -> {
            UserRec u = other(st, r);
            if (st.request(u.id, r.me()) == null) {
                throw new ApiError(400, "好友申请已失效");
            }
            st.makeFriends(r.me(), u.id);
            st.notice(u.id, r.me(), 6, r.user.nickname + " 接受了你的好友申请", null, String.valueOf(r.me()), null);
            return relation(st, r.me(), u.id);
        });
        auth.put("v1/relation/ignore", r -> {
            UserRec u = other(st, r);
            st.requests.removeIf(q -> q.from == u.id && q.to == r.me());
            return relation(st, r.me(), u.id);
        });
        auth.put("v1/relation/cancel", r -> {
            UserRec u = other(st, r);
            st.requests.removeIf(q -> q.from == r.me() && q.to == u.id);
            return relation(st, r.me(), u.id);
        });
        auth.put("v1/relation/remove", r -> {
            UserRec u = other(st, r);
            st.unfriend(r.me(), u.id);
            return relation(st, r.me(), u.id);
        });
        auth.put("v1/relation/remark", r -> {
            UserRec u = other(st, r);
            String remark = r.s("remark");
            if (remark == null || remark.trim().isEmpty()) {
                st.remarks.computeIfAbsent(r.me(), k -> new LinkedHashMap<>()).remove(u.id);
            } else {
                st.remarks.computeIfAbsent(r.me(), k -> new LinkedHashMap<>()).put(u.id, remark.trim());
            }
            return relation(st, r.me(), u.id);
        });
        auth.put("v1/relation/block", r -> {
            UserRec u = other(st, r);
            st.blocks.computeIfAbsent(r.me(), k -> new LinkedHashSet<>()).add(u.id);
            st.unfriend(r.me(), u.id);
            st.requests.removeIf(q -> (q.from == u.id && q.to == r.me()) || (q.from == r.me() && q.to == u.id));
            return relation(st, r.me(), u.id);
        });
        auth.put("v1/relation/unBlock", r -> {
            UserRec u = other(st, r);
            st.blocks.getOrDefault(r.me(), new LinkedHashSet<>()).remove(u.id);
            return relation(st, r.me(), u.id);
        });
        auth.put("v1/relation/useInviteCode", r -> {
            UserRec owner = st.userByCode(need(r, "inviteCode"));
            if (owner == null) {
                throw new ApiError(400, "邀请码无效");
            }
            if (owner.id != r.me()) {
                if (st.blocked(owner.id, r.me()) || st.blocked(r.me(), owner.id)) {
                    throw new ApiError(400, "无法添加对方为好友");
                }
                st.makeFriends(r.me(), owner.id);
                st.notice(owner.id, r.me(), 6, r.user.nickname + " 通过邀请码成为你的好友", null, String.valueOf(r.me()), null);
            }
            // the inviter as UserInfoResponse reads it, plus today's event as EventResponse reads it
            JsonObject data = st.userJson(owner, r.me());
            for (Map.Entry<String, JsonElement> e : st.eventJson(st.currentEvent(), r.me()).entrySet()) {
                if (!data.has(e.getKey())) {
                    data.add(e.getKey(), e.getValue());
                }
            }
            return data;
        });

        // ---- notices ----
        auth.put("v1/user/timeline/notices", r -> {
            List<NoticeRec> list = st.notices.values().stream().filter(n -> n.to == r.me())
                    .sorted(Comparator.comparingLong((NoticeRec n) -> n.id).reversed()).collect(Collectors.toList());
            if (!list.isEmpty()) {
                st.noticesSeenUpTo.put(r.me(), list.get(0).id);
            }
            long offset = r.l("offset", 0);
            JsonArray a = new JsonArray();
            KakaStore.page(list, offset).forEach(n -> a.add(st.noticeJson(n, r.me())));
            return KakaStore.pageData(a, list.size(), offset);
        });
        open.put("v1/user/timeline/counter", r -> {
            JsonObject data = new JsonObject();
            if (r.user != null) {
                long seen = st.noticesSeenUpTo.getOrDefault(r.me(), 0L);
                data.addProperty("friend_requests_num", st.requests.stream().filter(q -> q.to == r.me()).count());
                data.addProperty("notice_count", st.notices.values().stream().filter(n -> n.to == r.me() && n.id > seen).count());
                data.addProperty("quickm_unread_num", st.flashes.values().stream().filter(f -> f.members.containsKey(r.me()))
                        .mapToLong(f -> st.flashJson(f, r.me()).get("redCount").getAsLong()).sum());
            }
            return data;
        });
        auth.put("v1/notice/remove", r -> {
            long id = r.l("notice_id", -1);
            NoticeRec n = st.notices.get(id);
            if (n == null || n.to != r.me()) {
                throw new ApiError(404, "通知不存在");
            }
            st.notices.remove(id);
            return new JsonObject();
        });

        // ---- events and timelines ----
        auth.put("v1/event/latest", r -> st.eventJson(st.currentEvent(), r.me()));
        auth.put("v1/timeline/friendV3", r -> {
            long me = r.me();
            Set<String> closed = st.closedCells.getOrDefault(me, Set.of());
            List<MomentRec> list = st.momentsWhere(m -> !m.flash && (m.userId == me || st.isFriend(me, m.userId))
                    && !closed.contains(String.valueOf(m.id)));
            JsonObject data = st.timelineData(list, r.l("offset", 0), me);
            data.add("tail", inviteTail());
            // after one's own post, a cell to remind the friends who haven't posted yet
            EventRec e = st.currentEvent();
            List<UserRec> idle = st.usersOf(st.friendsOf(me)).stream().filter(u -> !st.joinedEvent(u.id, e.id)).collect(Collectors.toList());
            if (r.l("offset", 0) == 0 && st.joinedEvent(me, e.id) && !idle.isEmpty() && !closed.contains("remind-" + e.id)) {
                JsonObject remind = new JsonObject();
                remind.addProperty("type", "remindFriends");
                remind.addProperty("id", "remind-" + e.id);
                remind.addProperty("title", "还没发咔咔的好友");
                remind.addProperty("subTitle", "戳戳Ta，提醒Ta发布");
                remind.add("list", st.users(idle, me));
                data.getAsJsonArray("list").add(remind);
            }
            List<UserRec> mutual = st.usersOf(st.mutualCandidates(me));
            if (r.l("offset", 0) == 0 && !mutual.isEmpty()) {
                JsonObject rec = new JsonObject();
                rec.addProperty("type", "recUsers");
                rec.addProperty("id", "rec-" + me);
                rec.addProperty("title", "你可能认识");
                rec.addProperty("subTitle", "好友的好友");
                rec.add("list", st.users(mutual, me));
                data.getAsJsonArray("list").add(rec);
            }
            for (JsonObject topic : st.flashTopics) {
                // a topic is recommended once two moments the viewer can see carry it as their title: the cell shows a pair
                String theme = topic.get("theme").getAsString();
                List<MomentRec> titled = st.momentsWhere(m -> theme.equals(m.title) && st.canSee(me, m));
                if (r.l("offset", 0) == 0 && titled.size() >= 2) {
                    data.getAsJsonArray("list").add(topicCell(st, topic, titled, me));
                }
            }
            for (JsonObject banner : st.banners) {
                // banners stand between moments: an empty timeline keeps its empty state
                if (r.l("offset", 0) == 0 && !list.isEmpty() && !closed.contains(banner.get("id").getAsString())) {
                    JsonObject cell = banner.deepCopy();
                    cell.addProperty("type", "cell");
                    cell.addProperty("show_close", true);
                    data.getAsJsonArray("list").add(cell);
                }
            }
            return data;
        });
        auth.put("v1/timeline/discover", r -> {
            long me = r.me();
            List<MomentRec> list = st.momentsWhere(m -> !m.flash && m.showType == 1 && st.canSee(me, m));
            JsonObject data = st.timelineData(list, r.l("offset", 0), me);
            data.add("tail", inviteTail());
            return data;
        });
        auth.put("v1/user/timeline/momentsV3", r -> {
            UserRec u = other(st, r);
            long me = r.me();
            List<MomentRec> list = st.momentsWhere(m -> !m.flash && m.userId == u.id && st.canSee(me, m));
            JsonObject data = st.timelineData(list, r.l("offset", 0), me);
            data.addProperty("relationship", u.id == me ? 3 : st.relationship(me, u.id));
            return data;
        });
        auth.put("v1/timeline/listById", r -> {
            long me = r.me();
            String type = String.valueOf(r.s("type"));
            long id = r.l("id", -1);
            List<MomentRec> list;
            if (type.contains("user")) {
                list = st.momentsWhere(m -> !m.flash && m.userId == id && st.canSee(me, m));
            } else if (type.contains("moment")) {
                list = st.momentsWhere(m -> m.id == id && st.canSee(me, m));
            } else {
                list = st.momentsWhere(m -> m.eventId == id && st.canSee(me, m));
            }
            return st.timelineData(list, r.l("offset", 0), me);
        });
        auth.put("v1/moment/infos", r -> {
            Set<Long> ids = new LinkedHashSet<>();
            for (String part : String.valueOf(r.s("moment_ids")).split("[^0-9]+")) {
                if (!part.isEmpty()) {
                    ids.add(Long.parseLong(part));
                }
            }
            List<MomentRec> list = st.momentsWhere(m -> ids.contains(m.id) && st.canSee(r.me(), m));
            return st.timelineData(list, 0, r.me());
        });
        auth.put("v1/user/calendar/oneDayMoments", r -> {
            LocalDate day = parseDay(need(r, "date"));
            List<MomentRec> list = st.momentsWhere(m -> !m.flash && m.userId == r.me() && KakaStore.day(m.createTime).equals(day));
            return st.timelineData(list, 0, r.me());
        });
        auth.put("v1/user/calendar/allDayLastMoment", r -> {
            UserRec u = r.s("remote_id") == null || r.s("remote_id").isEmpty() ? r.user : other(st, r);
            Map<LocalDate, MomentRec> last = new LinkedHashMap<>();
            for (MomentRec m : st.momentsWhere(m -> !m.flash && m.userId == u.id && st.canSee(r.me(), m))) {
                last.putIfAbsent(KakaStore.day(m.createTime), m);
            }
            JsonArray list = new JsonArray();
            for (MomentRec m : last.values()) {
                JsonObject o = new JsonObject();
                o.addProperty("moment_id", String.valueOf(m.id));
                o.addProperty("event_id", String.valueOf(m.eventId));
                o.addProperty("primary_guid", m.fields.get("primary"));
                o.addProperty("created_at", m.createTime * 1000);
                list.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        });
        auth.put("v1/event/noPublishFriendList", r -> {
            EventRec e = st.currentEvent();
            List<UserRec> list = st.usersOf(st.friendsOf(r.me())).stream().filter(u -> !st.joinedEvent(u.id, e.id)).collect(Collectors.toList());
            JsonObject data = pageOf(st, list, r);
            data.add("event", st.eventJson(e, r.me()));
            return data;
        });
        auth.put("v1/event/noPublishFriendNotify", r -> {
            UserRec u = other(st, r);
            if (!st.isFriend(r.me(), u.id)) {
                throw new ApiError(400, "只能提醒好友");
            }
            st.notice(u.id, r.me(), 6, r.user.nickname + " 提醒你发布今天的咔咔", null, String.valueOf(r.me()), null);
            return new JsonObject();
        });
        auth.put("v1/timeline/closeCell", r -> {
            st.closedCells.computeIfAbsent(r.me(), k -> new LinkedHashSet<>()).add(need(r, "id"));
            return new JsonObject();
        });
        auth.put("v1/report/target", r -> {
            st.reports.add(new String[]{String.valueOf(r.me()), need(r, "target_id"), r.s("target_type")});
            return new JsonObject();
        });

        // ---- moments ----
        auth.put("v1/moment/publish", r -> {
            EventRec e = r.s("event_id") != null ? st.event(r.l("event_id", -1)) : st.currentEvent();
            if (e == null) {
                throw new ApiError(400, "活动不存在");
            }
            MomentRec m = newMoment(st, r, e.id, false);
            m.showType = r.i("show_type", 1) == 2 ? 2 : 1;
            return st.momentDataJson(m);
        });
        auth.put("v1/moment/remove", r -> {
            MomentRec m = ownMoment(st, r);
            m.deleted = true;
            return new JsonObject();
        });
        auth.put("v1/moment/updateTitle", r -> {
            MomentRec m = ownMoment(st, r);
            m.title = r.s("title");
            return st.momentJson(m, r.me());
        });
        auth.put("v1/moment/updateShowType", r -> {
            MomentRec m = ownMoment(st, r);
            m.showType = r.i("show_type", m.showType) == 2 ? 2 : 1;
            return st.momentJson(m, r.me());
        });
        auth.put("v1/moment/videoSwitchInviteList", r -> {
            List<UserRec> fs = st.usersOf(st.friendsOf(r.me()));
            JsonObject data = pageOf(st, fs, r);
            int need = Math.max(0, st.videoSwitchInvites - fs.size());
            data.addProperty("needInviteNum", st.videoSwitchInvites);
            data.addProperty("isLock", need > 0);
            data.addProperty("text", need > 0 ? "再邀请" + need + "位好友即可解锁视频" : "视频已解锁");
            return data;
        });
        auth.put("v1/moment/sendVideoSwitchExplainPush", r -> {
            for (Long f : st.friendsOf(r.me())) {
                st.notice(f, r.me(), 6, r.user.nickname + " 邀请你一起解锁视频咔咔", null, String.valueOf(r.me()), null);
            }
            return new JsonObject();
        });

        // ---- comments and reactions ----
        auth.put("v1/timeline/comments", r -> {
            MomentRec m = visibleMoment(st, r);
            List<CommentRec> cs = st.commentsOf(m.id);
            long offset = r.l("offset", 0);
            JsonArray a = new JsonArray();
            KakaStore.page(cs, offset).forEach(c -> a.add(st.commentJson(c, r.me())));
            return KakaStore.pageData(a, cs.size(), offset);
        });
        auth.put("v1/comment/publish", r -> {
            MomentRec m = visibleMoment(st, r);
            String content = need(r, "content").trim();
            if (content.isEmpty()) {
                throw new ApiError(400, "评论不能为空");
            }
            CommentRec c = new CommentRec();
            c.id = st.nextComment++;
            c.momentId = m.id;
            c.userId = r.me();
            c.content = content;
            c.time = KakaStore.now();
            CommentRec to = st.comments.get(r.l("to_comment_id", -1));
            if (to != null && to.momentId == m.id) {
                c.toUserId = to.userId;
            }
            st.comments.put(c.id, c);
            st.notice(m.userId, r.me(), 1, content, m.id, String.valueOf(c.id), null);
            if (c.toUserId != null && c.toUserId != m.userId) {
                st.notice(c.toUserId, r.me(), 1, content, m.id, String.valueOf(c.id), null);
            }
            return st.commentJson(c, r.me());
        });
        auth.put("v1/comment/remove", r -> {
            CommentRec c = st.comments.get(r.l("comment_id", -1));
            MomentRec m = c == null ? null : st.moments.get(c.momentId);
            if (c == null || (c.userId != r.me() && (m == null || m.userId != r.me()))) {
                throw new ApiError(404, "评论不存在");
            }
            st.comments.remove(c.id);
            return new JsonObject();
        });
        auth.put("v1/timeline/realmojis", r -> {
            MomentRec m = visibleMoment(st, r);
            List<MojiRec> ms = st.mojisOf(m.id);
            long offset = r.l("offset", 0);
            JsonArray a = new JsonArray();
            KakaStore.page(ms, offset).forEach(x -> a.add(st.mojiJson(x, r.me())));
            return KakaStore.pageData(a, ms.size(), offset);
        });
        auth.put("v1/moji/publish", r -> {
            MomentRec m = visibleMoment(st, r);
            MojiRec x = new MojiRec();
            x.id = st.nextMoji++;
            x.momentId = m.id;
            x.userId = r.me();
            x.type = r.i("moji_type", 0);
            x.image = need(r, "image");
            x.time = KakaStore.now();
            st.mojis.put(x.id, x);
            remember(st, r.me(), x);
            st.notice(m.userId, r.me(), 2, r.user.nickname + " 回应了你的咔咔", m.id, String.valueOf(x.id), x);
            JsonObject data = st.mojiJson(x, r.me());
            data.addProperty("event_id", String.valueOf(m.eventId));
            return data;
        });
        auth.put("v1/moji/remove", r -> {
            MojiRec x = st.mojis.get(r.l("moji_id", -1));
            if (x == null || x.userId != r.me()) {
                throw new ApiError(404, "表情不存在");
            }
            st.mojis.remove(x.id);
            return new JsonObject();
        });
        auth.put("v1/moji/submitUseKmoji", r -> {
            MojiRec x = new MojiRec();
            x.userId = r.me();
            x.type = r.i("moji_type", 0);
            x.image = need(r, "image");
            x.time = KakaStore.now();
            remember(st, r.me(), x);
            return new JsonObject();
        });
        auth.put("v1/moji/historyKmoji", r -> {
            JsonArray list = new JsonArray();
            for (MojiRec x : st.kmojiHistory.getOrDefault(r.me(), new java.util.LinkedList<>())) {
                JsonObject o = new JsonObject();
                o.addProperty("moji_type", x.type);
                o.addProperty("image", x.image);
                o.addProperty("create_time", x.time);
                o.addProperty("user_id", String.valueOf(x.userId));
                list.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        });

        // ---- flashes (quick moments) ----
        auth.put("v1/quickm/moment/titleList", r -> {
            JsonArray titles = new JsonArray();
            st.flashes.values().stream().map(f -> f.title).filter(t -> t != null && !t.isEmpty())
                    .collect(Collectors.toCollection(LinkedHashSet::new)).forEach(titles::add);
            JsonArray durations = new JsonArray();
            st.flashDurations.forEach((secs, title) -> {
                JsonObject o = new JsonObject();
                o.addProperty("duration", secs);
                o.addProperty("title", title);
                durations.add(o);
            });
            JsonObject data = new JsonObject();
            data.add("list", titles);
            data.add("expireDurationList", durations);
            return data;
        });
        auth.put("v1/quickm/moment/checkTitle", r -> {
            checkTitle(st, r.s("title"));
            return new JsonObject();
        });
        auth.put("v1/quickm/event/canCreateQuickm", r -> {
            int friends = st.friendsOf(r.me()).size();
            JsonObject data = new JsonObject();
            data.addProperty("isLock", friends == 0);
            data.addProperty("friendNum", friends);
            return data;
        });
        auth.put("v1/quickm/friends/list", r -> {
            FlashRec f = st.flashes.get(r.l("event_id", -1));
            List<UserRec> list = st.usersOf(st.friendsOf(r.me())).stream()
                    .filter(u -> f == null || !f.members.containsKey(u.id)).collect(Collectors.toList());
            return pageOf(st, list, r);
        });
        auth.put("v1/quickm/friends/checkUserVersion", r -> {
            UserRec u = other(st, r);
            JsonObject data = new JsonObject();
            data.addProperty("OldVersion", false);
            data.addProperty("uid", String.valueOf(u.id));
            return data;
        });
        auth.put("v1/quickm/moment/publish", r -> {
            long now = KakaStore.now();
            FlashRec f;
            String eventId = r.s("event_id");
            if (eventId == null || eventId.isEmpty()) {
                checkTitle(st, r.s("title"));
                f = new FlashRec();
                f.id = st.nextFlash++;
                f.creator = r.me();
                f.title = r.s("title").trim();
                f.type = r.i("type", 0);
                f.expireDuration = r.l("expireDuration", 0) > 0 ? r.l("expireDuration", 0) : st.flashDurations.keySet().iterator().next();
                f.createdAt = now;
                f.members.put(r.me(), 0);
                for (String id : String.valueOf(r.s("remote_ids")).split("[^0-9]+")) {
                    if (!id.isEmpty() && st.isFriend(r.me(), Long.parseLong(id)) && f.members.size() < st.flashMemberLimit) {
                        f.members.put(Long.parseLong(id), 0);
                    }
                }
                st.flashes.put(f.id, f);
                for (Long member : f.members.keySet()) {
                    st.notice(member, r.me(), 6, r.user.nickname + " 邀请你参加快闪「" + f.title + "」", null, String.valueOf(f.id), null);
                }
            } else {
                f = st.flashes.get(r.l("event_id", -1));
                if (f == null || !f.members.containsKey(r.me())) {
                    throw new ApiError(404, "快闪不存在");
                }
                if (st.flashEnd(f) <= now) {
                    throw new ApiError(409, "快闪已过期，不能继续参与");
                }
            }
            return st.momentDataJson(newMoment(st, r, f.id, true));
        });
        auth.put("v1/quickm/event/list", r -> {
            JsonArray list = new JsonArray();
            st.flashes.values().stream().filter(f -> f.members.containsKey(r.me()))
                    .sorted(Comparator.comparingLong((FlashRec f) -> f.createdAt).reversed())
                    .forEach(f -> list.add(st.flashJson(f, r.me())));
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        });
        auth.put("v1/quickm/event/oneEvent", r -> st.flashJson(memberFlash(st, r), r.me()));
        auth.put("v1/quickm/member/list", r -> {
            FlashRec f = memberFlash(st, r);
            JsonArray list = new JsonArray();
            for (Long id : f.members.keySet()) {
                UserRec u = st.users.get(id);
                if (u != null) {
                    JsonObject o = new JsonObject();
                    o.add("user", st.userJson(u, r.me()));
                    o.addProperty("isCreator", id == f.creator);
                    o.addProperty("joinState", st.flashJoined(f, id) ? 1 : 0);
                    list.add(o);
                }
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            data.addProperty("title", f.title);
            data.addProperty("flashType", f.type == 1 ? "WECHAT" : "APP");
            data.addProperty("expirationTimeInSecs", st.flashEnd(f));
            data.addProperty("eventId", String.valueOf(f.id));
            return data;
        });
        auth.put("v1/quickm/moment/list", r -> {
            FlashRec f = memberFlash(st, r);
            List<MomentRec> list = st.momentsWhere(m -> m.flash && m.eventId == f.id);
            f.members.put(r.me(), (int) list.stream().filter(m -> m.userId != r.me()).count());
            return st.timelineData(list, 0, r.me());
        });
        auth.put("v1/quickm/moment/remove", r -> {
            MomentRec m = ownMoment(st, r);
            if (!m.flash || m.eventId != r.l("event_id", -1)) {
                throw new ApiError(404, "咔咔不存在");
            }
            m.deleted = true;
            return new JsonObject();
        });
        auth.put("v1/quickm/share/index", r -> {
            FlashRec f = memberFlash(st, r);
            UserRec creator = st.users.get(f.creator);
            String link = s.baseUrl + "quickm?event_id=" + f.id;
            JsonObject mini = new JsonObject();
            mini.addProperty("shareType", f.type);
            mini.addProperty("type", f.type);
            mini.addProperty("id", String.valueOf(f.id));
            mini.addProperty("path", "quickm?event_id=" + f.id);
            mini.addProperty("webpage", link);
            mini.addProperty("title", f.title);
            mini.addProperty("slogan", f.title);
            mini.addProperty("code", codeImage(link));
            mini.addProperty("codeTitle", "邀请码");
            mini.addProperty("imageTitle", f.title);
            JsonObject data = new JsonObject();
            data.addProperty("title", f.title);
            data.addProperty("subtitle", (creator == null ? "" : creator.nickname) + " 发起的快闪");
            data.addProperty("invitationText", (creator == null ? "" : creator.nickname) + " 邀请你参加快闪「" + f.title + "」 " + link);
            data.addProperty("shareActionTitle", "邀请好友");
            data.add("miniProgram", mini);
            return data;
        });

        // ---- widgets ----
        auth.put("v1/widget/listWidgetUserKakaProgress", r -> {
            LocalDate today = LocalDate.now(KakaStore.ZONE);
            Set<LocalDate> days = st.momentsWhere(m -> !m.flash && m.userId == r.me()).stream()
                    .map(m -> KakaStore.day(m.createTime)).collect(Collectors.toSet());
            JsonArray progress = new JsonArray();
            for (int i = 13; i >= 0; i--) { // two weeks: the widget draws 14 day cells
                JsonObject p = new JsonObject();
                p.addProperty("progress", days.contains(today.minusDays(i)) ? 1.0 : 0.0);
                progress.add(p);
            }
            int streak = 0;
            LocalDate d = days.contains(today) ? today : today.minusDays(1);
            while (days.contains(d)) {
                streak++;
                d = d.minusDays(1);
            }
            JsonObject data = new JsonObject();
            data.add("dayMomentProgress", progress);
            data.addProperty("title", String.valueOf(streak));
            data.addProperty("subtitle", "连续咔咔天数");
            data.addProperty("detail", "本周咔咔 " + days.stream().filter(x -> !x.isBefore(today.minusDays(6))).count() + " 天");
            if (!days.isEmpty() && !days.contains(today) && !days.contains(today.minusDays(1))) {
                MomentRec lastMoment = st.momentsWhere(m -> !m.flash && m.userId == r.me()).get(0);
                JsonObject dis = new JsonObject();
                dis.addProperty("disGuid", lastMoment.fields.get("primary"));
                dis.addProperty("gotoString", "genz://moment?id=" + lastMoment.id);
                data.add("noneKakaDisInfo", dis);
            }
            data.addProperty("gotoString", "genz://camera"); // the widget's tap opens the camera
            return data;
        });
        auth.put("v1/widget/listWidgetData", r -> {
            long me = r.me();
            st.widgetTypes.put(me, r.i("type", 0));
            List<MomentRec> list = st.momentsWhere(m -> !m.flash && st.isFriend(me, m.userId));
            JsonArray moments = new JsonArray();
            KakaStore.page(list, 0).stream().limit(2).forEach(m -> {
                JsonObject o = st.momentJson(m, me);
                o.addProperty("gotoString", "genz://moment?id=" + m.id); // a tap on its card opens it
                moments.add(o);
            });
            JsonObject data = new JsonObject();
            data.add("moments", moments);
            data.addProperty("type", r.i("type", 0));
            data.addProperty("gotoString", "genz://main");
            return data;
        });
        auth.put("v1/widget/data", r -> {
            st.widgetTypes.put(r.me(), r.i("dataType", 0));
            return new JsonObject();
        });
    }

    // ---- helpers ----
    /** Keeps one uploaded file under the name and answers its media fields. */
    static JsonObject uploaded(KakaServer s, Req r, KakaServer.Upload file, String name, int index) throws ApiError {
        KakaStore st = s.store;
        MediaRec m = new MediaRec();
        m.name = name;
        m.bytes = file.bytes;
        m.owner = r.me();
        m.scene = r.s("scene");
        m.mediaType = r.s("mediaType") != null ? r.s("mediaType") : "image";
        m.contentType = contentType(file);
        st.media.put(m.name, m);
        JsonObject info = new JsonObject();
        info.addProperty("size", m.bytes.length);
        info.addProperty("codec_type", m.mediaType);
        int[] wh = imageSize(m.bytes);
        info.addProperty("width", wh[0]);
        info.addProperty("height", wh[1]);
        JsonObject infoData = new JsonObject();
        infoData.add("info", info);
        JsonObject infoWrap = new JsonObject();
        infoWrap.add("data", infoData);
        infoWrap.addProperty("message", "ok");
        JsonObject data = new JsonObject();
        data.addProperty("filename", m.name);
        data.addProperty("url", s.baseUrl + "v1/media/file/" + m.name);
        data.addProperty("index", index);
        data.addProperty("thumbnail", m.name);
        data.add("info", infoWrap);
        return data;
    }

    static String need(Req r, String key) throws ApiError {
        String v = r.s(key);
        if (v == null) {
            throw new ApiError(400400, "缺少参数: " + key);
        }
        return v;
    }

    /** The request's number in E.164; one that is no mobile number (a mainland one has 11 digits from 1) is refused. */
    static String mobile(Req r) throws ApiError {
        String phone = KakaStore.e164(need(r, "mobile"), r.s("country_code"));
        if (!phone.matches(phone.startsWith("+86") ? "\\+861\\d{10}" : "\\+[1-9]\\d{6,14}")) {
            throw new ApiError(400, "手机号码格式不正确");
        }
        return phone;
    }

    static JsonObject loggedIn(KakaStore st, Req r, UserRec u) {
        String token = st.newSession(u, r.device);
        r.user = u;
        r.session = token;
        JsonObject o = st.userJson(u, u.id);
        o.addProperty("session", token);
        return o;
    }

    static UserRec other(KakaStore st, Req r) throws ApiError {
        UserRec u = st.users.get(r.l("remote_id", -1));
        if (u == null) {
            throw new ApiError(404, "用户不存在");
        }
        return u;
    }

    static JsonObject relation(KakaStore st, long me, long other) {
        JsonObject data = new JsonObject();
        data.addProperty("relationship", st.relationship(me, other));
        return data;
    }

    static JsonObject pageOf(KakaStore st, List<UserRec> all, Req r) {
        long offset = r.l("offset", 0);
        return KakaStore.pageData(st.users(KakaStore.page(all, offset), r.me()), all.size(), offset);
    }

    static List<UserRec> requestUsers(KakaStore st, long me, boolean incoming, boolean onlyNew) {
        List<UserRec> out = new ArrayList<>();
        for (int i = st.requests.size() - 1; i >= 0; i--) {
            RequestRec q = st.requests.get(i);
            if (incoming && q.to == me && !(onlyNew && q.deferred)) {
                out.add(st.users.get(q.from));
            } else if (!incoming && q.from == me) {
                out.add(st.users.get(q.to));
            }
        }
        out.removeIf(java.util.Objects::isNull);
        return out;
    }

    static JsonObject pushSettings(UserRec u) {
        JsonObject data = new JsonObject();
        u.push.forEach(data::addProperty);
        return data;
    }

    static MomentRec newMoment(KakaStore st, Req r, long eventId, boolean flash) throws ApiError {
        String primary = need(r, "primary");
        MomentRec m = new MomentRec();
        m.id = st.nextMoment++;
        m.userId = r.me();
        m.eventId = eventId;
        m.flash = flash;
        m.createTime = KakaStore.now();
        m.shootTimes = r.i("shoot_times", 0);
        m.location = r.s("location") != null ? r.s("location") : r.user.location;
        m.title = flash ? st.flashes.get(eventId).title : r.s("title");
        m.fields.putAll(r.params);
        m.fields.put("primary", primary);
        st.moments.put(m.id, m);
        return m;
    }

    static MomentRec ownMoment(KakaStore st, Req r) throws ApiError {
        MomentRec m = st.moment(r.l("moment_id", -1));
        if (m == null || m.userId != r.me()) {
            throw new ApiError(404, "咔咔不存在");
        }
        return m;
    }

    static MomentRec visibleMoment(KakaStore st, Req r) throws ApiError {
        MomentRec m = st.moment(r.l("moment_id", -1));
        if (m == null || !st.canSee(r.me(), m)) {
            throw new ApiError(404, "咔咔不存在");
        }
        return m;
    }

    static FlashRec memberFlash(KakaStore st, Req r) throws ApiError {
        FlashRec f = st.flashes.get(r.l("event_id", -1));
        if (f == null || !f.members.containsKey(r.me())) {
            throw new ApiError(404, "快闪不存在");
        }
        return f;
    }

    static void checkTitle(KakaStore st, String title) throws ApiError {
        if (title == null || title.trim().isEmpty()) {
            throw new ApiError(400, "请输入快闪主题");
        }
        if (title.trim().length() > st.titleMaxLength) {
            throw new ApiError(400, "主题最多" + st.titleMaxLength + "个字");
        }
    }

    static void remember(KakaStore st, long user, MojiRec x) {
        java.util.LinkedList<MojiRec> h = st.kmojiHistory.computeIfAbsent(user, k -> new java.util.LinkedList<>());
        h.removeIf(y -> y.type == x.type && java.util.Objects.equals(y.image, x.image));
        h.addFirst(x);
        while (h.size() > 20) {
            h.removeLast();
        }
    }

    /** Matches the invite codes this server hands out (KakaStore.createUser). */
    static String codeDetector() {
        return "K[0-9A-Z]{3,}";
    }

    /** A mini-program code as the share card reads it: a Base64 PNG, here a QR code of the link. */
    static String codeImage(String link) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 0, 0);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return Base64.getEncoder().encodeToString(png.toByteArray());
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A feed's flash topic cell (quickmTitleRec): the seeded topic, the moments titled with it and who posted them. */
    static JsonObject topicCell(KakaStore st, JsonObject topic, List<MomentRec> titled, long me) {
        JsonObject cell = topic.deepCopy();
        cell.addProperty("type", "quickmTitleRec");
        List<UserRec> posters = st.usersOf(titled.stream().map(m -> m.userId).collect(Collectors.toCollection(LinkedHashSet::new)));
        cell.addProperty("userNum", posters.size());
        cell.addProperty("avatarDesc", posters.size() + "人参与");
        cell.add("avatarList", st.users(posters.subList(0, Math.min(3, posters.size())), me));
        JsonArray moments = new JsonArray();
        titled.forEach(m -> moments.add(st.momentJson(m, me)));
        cell.add("kkList", moments);
        return cell;
    }

    /** The invite row a feed ends with (timeline.Tail). */
    static JsonObject inviteTail() {
        JsonObject tail = new JsonObject();
        tail.addProperty("footer_title", "没有更多了");
        tail.addProperty("footer_subtitle", "邀请好友一起来玩咔咔");
        tail.addProperty("button_title", "邀请好友");
        return tail;
    }

    static JsonObject appConfig(KakaStore st) {
        JsonObject o = new JsonObject();
        o.add("appUpdateNotice", st.appUpdate == null ? JsonNull.INSTANCE : st.appUpdate);
        o.addProperty("quickm_expiration_time", st.flashDurations.keySet().iterator().next());
        o.addProperty("quickm_member_limit", st.flashMemberLimit);
        o.addProperty("quickm_wx_member_limit", st.flashWechatLimit);
        o.addProperty("friend_invitation_code_detector", codeDetector());
        JsonArray notices = new JsonArray();
        notices.add("你的好友刚刚发布了咔咔");
        o.add("friend_notice_texts", notices);
        o.addProperty("kaka_late_time", st.lateSeconds);
        o.addProperty("intro_video_url", st.introVideoUrl);
        o.addProperty("default_frame", 0);
        JsonArray tabs = new JsonArray();
        for (String name : st.tabNames) {
            JsonObject t = new JsonObject();
            t.addProperty("name", name);
            tabs.add(t);
        }
        o.add("frame_names", tabs);
        o.addProperty("oneclick_login_enabled", true);
        JsonArray share = new JsonArray();
        share.add("来咔咔看看我今天的照片");
        o.add("share_texts", share);
        return o;
    }

    static JsonObject needLoginConfig(KakaStore st) {
        JsonObject camera = new JsonObject();
        JsonArray effects = new JsonArray();
        st.effects.forEach(effects::add);
        camera.add("config", effects);
        camera.addProperty("open", !st.effects.isEmpty());
        JsonObject discover = new JsonObject();
        discover.addProperty("discoverDisable", false);
        discover.addProperty("topName", st.tabNames.get(1));
        JsonObject o = new JsonObject();
        o.addProperty("discoverShowKmojiTime", true);
        o.addProperty("registerFinishInviteShowSkip", true);
        o.add("secondCameraSpecial", camera);
        o.addProperty("takeWay", 1);
        o.addProperty("uploadFromAlbum", true);
        o.addProperty("openWxQuickEntrance", st.wxQuickEntrance);
        o.addProperty("kakaTitleTextNum", st.titleMaxLength);
        o.add("discoverDisableInfo", discover);
        return o;
    }

    static LocalDate parseDay(String s) throws ApiError {
        String t = s.trim();
        try {
            if (t.matches("\\d{8}")) {
                return LocalDate.of(Integer.parseInt(t.substring(0, 4)), Integer.parseInt(t.substring(4, 6)), Integer.parseInt(t.substring(6)));
            }
            if (t.matches("\\d{9,}")) {
                long v = Long.parseLong(t);
                return KakaStore.day(v > 100_000_000_000L ? v / 1000 : v);
            }
            return LocalDate.parse(t.replace('/', '-').replace('.', '-'));
        } catch (RuntimeException e) {
            throw new ApiError(400, "日期格式错误");
        }
    }

    static String contentType(KakaServer.Upload f) {
        String n = f.filename == null ? "" : f.filename.toLowerCase();
        if (n.endsWith(".mp4")) {
            return "video/mp4";
        }
        if (n.endsWith(".png")) {
            return "image/png";
        }
        if (n.endsWith(".webp")) {
            return "image/webp";
        }
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        return f.contentType != null && !f.contentType.startsWith("multipart") ? f.contentType : "application/octet-stream";
    }

    /** Width and height from a PNG or JPEG header; 0 x 0 for other data. */
    static int[] imageSize(byte[] b) {
        if (b.length > 24 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return new int[]{be(b, 16), be(b, 20)};
        }
        if (b.length > 4 && (b[0] & 0xff) == 0xFF && (b[1] & 0xff) == 0xD8) {
            int i = 2;
            while (i + 9 < b.length) {
                if ((b[i] & 0xff) != 0xFF) {
                    break;
                }
                int marker = b[i + 1] & 0xff;
                int len = ((b[i + 2] & 0xff) << 8) | (b[i + 3] & 0xff);
                if (marker >= 0xC0 && marker <= 0xCF && marker != 0xC4 && marker != 0xC8 && marker != 0xCC) {
                    return new int[]{((b[i + 7] & 0xff) << 8) | (b[i + 8] & 0xff), ((b[i + 5] & 0xff) << 8) | (b[i + 6] & 0xff)};
                }
                i += 2 + len;
            }
        }
        return new int[]{0, 0};
    }

    static int be(byte[] b, int at) {
        return ((b[at] & 0xff) << 24) | ((b[at + 1] & 0xff) << 16) | ((b[at + 2] & 0xff) << 8) | (b[at + 3] & 0xff);
    }
}
