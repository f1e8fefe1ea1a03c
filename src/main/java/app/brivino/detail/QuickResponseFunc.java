/*
 * Maps the response of a single quick item request onto the detail activity's state. When the
 * response code is 0, it posts a red dot event and stores the returned data as
 * owner.activity.quickSetItem, the field the countdown and share handlers read. It then sets the
 * title to a joined-over-limit count. It returns null in every case, so downstream subscribers get
 * no value from it.
 */
package app.brivino.detail;

import com.lanredor.kaka.business.quick_moment.BriviNoDetailActivity.ResponseOwner;
import com.lanredor.kaka.network.quick_moment.OneQuickResponse;

import app.flash.list.FlashConfig.ShareSource;
import app.model.text.TextHolder;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Func1;

public class QuickResponseFunc implements Func1 {

    public final ResponseOwner owner;

    public QuickResponseFunc(ResponseOwner owner) {
        this.owner = owner;
    }

    @Override
    public Object call(Object o) {
        final OneQuickResponse response = (OneQuickResponse) o;

        // A non-zero code leaves quickSetItem and the title unchanged.
        if(response.getEc() == 0) {
            // notify subscribers about the quick red dot
            EventBus.getDefault().post(new TextHolder("quick_red_dot"));

            // Replacing quickSetItem also gives the countdown a new starting point, since
            // CountdownCallAction decrements this object's leftTimeSecond.
            owner.activity.quickSetItem = response.getData();

            // WECHAT items use getWechatLimit as the divisor and all others use getFriendNum. With
            // 3 joined and a limit of 10, the title ends in "(3/10)".
            if (owner.activity.quickSetItem.getType() == ShareSource.WECHAT) {
                owner.activity.titleView.setText(
                        new StringBuilder("微信快闪(")
                                .append(owner.activity.quickSetItem.getJoinNum()).append("/")
                                .append(owner.activity.quickSetItem.getWechatLimit())
                                .append(')')
                                .toString());
            } else {
                owner.activity.titleView.setText(
                        new StringBuilder("咔咔快闪(")
                                .append(owner.activity.quickSetItem.getJoinNum()).append("/")
                                .append(owner.activity.quickSetItem.getFriendNum())
                                .append(')')
                                .toString());
            }

        }

        return null;
    }
}
