// Stand-in for the vendor GL filter framework's interface of filters that take the frame's timestamp
// (project.android.imageprocessing), which no registry serves.
package app.timing;

public interface TimestampAware {
    void setTimeStamp(long timestamp);
}
