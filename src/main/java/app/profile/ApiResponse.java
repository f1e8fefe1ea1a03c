package app.profile;

import com.google.gson.annotations.SerializedName;
import com.lanredor.kaka.network.ResponseShell;

import java.util.List;

/**
 * Reply of v1/user/setting: the envelope plus the server's list of link rows for the settings
 * sheet.
 */
public class ApiResponse extends ResponseShell {
    @SerializedName("data")
    public Data data;

    public static class Data {
        /**
         * Gson leaves list null when the reply has no list field, so check it before use.
         */
        @SerializedName("list")
        public List<LinkItem> list;
    }
}
