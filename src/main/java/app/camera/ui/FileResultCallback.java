package app.camera.ui;

import androidx.annotation.NonNull;

import app.util3.FileUtils2;

import java.io.File;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import rx.subjects.BehaviorSubject;

/**
 * Receives the result of a coroutine. When that result is the path of an existing file, it deletes
 * the file at the stored path and emits the result's absolute path to the subject.
 */
public class FileResultCallback implements Continuation<String> {
    public final String path;
    public final BehaviorSubject observer;

    /**
     * The controller argument is accepted but not kept.
     */
    public FileResultCallback(RecordController controller, String path, BehaviorSubject observer) {
        this.path = path;
        this.observer = observer;
    }

    @Override
    @NonNull
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public void resumeWith(@NonNull Object o) {
        // Failure results, and paths whose file does not exist, are dropped without deleting
        // anything or emitting.
        if (o instanceof String) {
            File file = new File((String) o);
            if (file.exists()) {
                FileUtils2.deleteFile(path);
                observer.onNext(file.getAbsolutePath());
            }
        }
    }
}
