/*
 * Gson adapter that turns one timeline JSON object into a TimeLineBean whose item class is chosen
 * by the object's "type" field. read parses the object into a generic Map and takes the type from
 * it. It then serializes the map back to JSON and parses that text into the class typeMap gives,
 * falling back to UnknownItem.
 */
package com.lanredor.kaka.network;

import com.lanredor.kaka.network.timeline.AdItem;
import com.lanredor.kaka.network.timeline.InviteFriendsItem;
import com.lanredor.kaka.network.timeline.MomentItem;
import com.lanredor.kaka.network.timeline.NewStyleTipItem;
import com.lanredor.kaka.network.timeline.NoFriendInviteItem;
import com.lanredor.kaka.network.timeline.QuickTitleRecommendItem;
import com.lanredor.kaka.network.timeline.RecUsersItem;
import com.lanredor.kaka.network.timeline.RemindPublishItem;
import com.lanredor.kaka.network.timeline.SeparatorItem;
import com.lanredor.kaka.network.timeline.TimeLineBean;
import com.lanredor.kaka.network.timeline.TimelineItem;
import com.lanredor.kaka.network.timeline.UnknownItem;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class TimeLineBeanAdapter extends TypeAdapter<TimeLineBean> {

    /**
     * Keys are the wire values of "type"; a new timeline kind needs an entry here and a class
     * assignable to TimelineItem, or the cast in read throws ClassCastException.
     */
    public static final Map<String, Class<?>> typeMap = new HashMap<>();

    static {
        typeMap.put("moment", MomentItem.class);
        typeMap.put("cell", AdItem.class);
        typeMap.put("remindFriends", RemindPublishItem.class);
        typeMap.put("inviteFriends", InviteFriendsItem.class);
        typeMap.put("separator", SeparatorItem.class);
        typeMap.put("recUsers", RecUsersItem.class);
        typeMap.put("quickmTitleRec", QuickTitleRecommendItem.class);
        typeMap.put("noFriendInvite", NoFriendInviteItem.class);
        typeMap.put("newStyleTip", NewStyleTipItem.class);
        typeMap.put("unknown", UnknownItem.class);
    }

    public final Gson gson;

    public TimeLineBeanAdapter() {
        // This plain Gson has no adapters registered, so items are parsed with default reflection
        // rules and nested TimeLineBean values would not come through this adapter.
        this.gson = new Gson();
    }

    @Override
    public void write(JsonWriter out, TimeLineBean value) throws IOException {

    }

    @Override
    public TimeLineBean read(JsonReader in) throws IOException {
        Map map = gson.fromJson(in, Map.class);
        // Example: {"type":"moment",...} selects MomentItem; a missing type gives null,
        // HashMap.get(null) returns null, and the item becomes an UnknownItem.
        String type = (String) map.get("type");
        String jsonEle = gson.toJson(map);

        //type 是 timeline 这个字段的值
        Class<?> itemClass = typeMap.get(type);
        if (itemClass == null) {
            //如果客户端没有对应的类可解析，则解析成 UnknownItem
            itemClass = UnknownItem.class;
        }
        // The item is parsed from the re-serialized map text, so the chosen class sees the same
        // keys the server sent.
        Object item = gson.fromJson(jsonEle, itemClass);
        return new TimeLineBean(type, (TimelineItem) item);
    }

}
