/*
 * Bundles a timeline moment with its view type and element type in final fields, which the
 * constructor sets once without checking for null.
 */
package com.lanredor.kaka.business.mainfeed;

import com.lanredor.kaka.network.timeline.MomentItem;

public class RemoveMomentItem {
    public final TimelineView.ViewType viewType;
    public final MomentItem item;
    public final TimelineView.ElementType elementType;

    public RemoveMomentItem(MomentItem item, TimelineView.ViewType viewType, TimelineView.ElementType elementType) {
        this.item = item;
        this.viewType = viewType;
        this.elementType = elementType;
    }
}
