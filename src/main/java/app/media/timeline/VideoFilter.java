/*
 * Serializable description of one filter applied over a time span: a type, start and end times,
 * and a resource string. It is filled either through setters after the empty constructor or all at
 * once by the full constructor.
 */
package app.media.timeline;

import java.io.Serializable;

public class VideoFilter implements Serializable{
    public String filterType;//filter类型
    /**
     * Nothing here ties start to end, so no order between them is enforced.
     */
    public long start;//滤镜开始时间
    public long end;//滤镜结束时间
    public String resource;//滤镜资源

    /**
     * Leaves both strings null and both times zero.
     */
    public VideoFilter() {

    }

    public long getEnd() {
        return end;
    }

    public String getFilterType() {
        return filterType;
    }

    public String getResource() {
        return resource;
    }

    public long getStart() {
        return start;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public void setStart(long start) {
        this.start = start;
    }


    /**
     * @param filterType
     * 滤镜类型
     * @param start
     * 开始时间
     * @param end
     * 结束时间
     * @param resource
     * 滤镜资源
     */
    public VideoFilter(String filterType, long start, long end, String resource) {
        // Stores the four arguments without any check.
        this.filterType = filterType;
        this.start = start;
        this.end = end;
        this.resource = resource;
    }
}
