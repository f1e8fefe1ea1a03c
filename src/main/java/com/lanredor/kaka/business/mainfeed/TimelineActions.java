package com.lanredor.kaka.business.mainfeed;

import android.app.Dialog;

/**
 * Callbacks a timeline item uses to report deletions and torrilio changes to its host.
 */
public interface TimelineActions {
    TimelineView.ViewType getTimelineType();

    /**
     * Returns the dialog hosting the timeline when it is shown inside one.
     */
    Dialog getAnchorDialogIfShowInDialog();

    /**
     * The position argument identifies the affected item in the timeline.
     */
    void onCommentDel(String momentId, String commentId, int position);

    void onTorrilioAdd(String momentId, int position, String torrilioId, String packId, int style);

    void onTorrilioDel(String momentId, String torrilioId, int position);

    void onMomentDel(String momentId, int position);

    boolean isMyKaka();

    boolean isInFreshestEvent(String momentId);
}
