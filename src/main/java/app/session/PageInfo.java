/*
 * Identifies a tracked page by id, with optional extra parameters.
 */
package app.session;

import java.util.Map;

public class PageInfo {

    public String pageId;
    public Map<String, Object> params;

    public PageInfo(String pageId) {
        this.pageId = pageId;
    }
}
