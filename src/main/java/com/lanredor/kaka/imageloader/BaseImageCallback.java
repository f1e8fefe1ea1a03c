/*
 * Image-load callback whose event methods are empty defaults for subclasses to override. onSuccess
 * also hands the registered hooks to CollectionUtil.forEach, and each non-null hook receives the
 * id, image info and animatable. Hooks are attached by wrapOrNewCallback. A subclass that
 * overrides onSuccess without calling super skips them.
 */
package com.lanredor.kaka.imageloader;

import rx.functions.Action3;

import android.graphics.drawable.Animatable;

import app.util3.CollectionUtil;
import com.facebook.imagepipeline.image.ImageInfo;

import java.util.ArrayList;
import java.util.List;

public class BaseImageCallback implements IImageCallback {

    /**
     * Entries are added only through wrapOrNewCallback and nothing here removes them.
     */
    private final List<Action3<String, ImageInfo, Animatable>> hookList = new ArrayList<>();


    private void addInnerAction(Action3<String, ImageInfo, Animatable> action) {
        hookList.add(action);
    }

    /**
     * Null hooks are skipped. The action is a raw Action3, so its arguments pass through
     * unchecked.
     */
    private static void notifyInnerAction(String s, ImageInfo imageInfo, Animatable animatable, Action3 action) {
        if (action != null) {
            action.call(s, imageInfo, animatable);
        }
    }

    public void onSubmit(String id, Object callerContext) {
    }

    @Override
    public void onSuccess(String s, ImageInfo imageInfo, Animatable animatable) {
        CollectionUtil.forEach(hookList, action -> notifyInnerAction(s, imageInfo, animatable, action));
    }

    public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
    }

    @Override
    public void onRelease(String id) {
    }

    public void onIntermediateImageFailed(String id, Throwable throwable) {

    }

    /**
     * Adds the hook to the given callback and returns that same instance, so repeated wrapping
     * accumulates hooks; duplicates are not checked. A null callback gets a fresh base callback
     * holding just this hook.
     */
    public static BaseImageCallback wrapOrNewCallback(BaseImageCallback callback, Action3<String, ImageInfo, Animatable> action) {
        if (callback != null) {
            callback.addInnerAction(action);
            return callback;
        } else {
            BaseImageCallback imageCallback = new BaseImageCallback();
            imageCallback.addInnerAction(action);
            return imageCallback;
        }


    }


}
