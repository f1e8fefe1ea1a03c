/*
 * Accepts any emitted value and does nothing with it; the owner passed to the constructor is not
 * kept.
 */
package app.brivino.detail;

import com.lanredor.kaka.business.quick_moment.BriviNoDetailActivity.ResponseOwner;

import rx.functions.Action1;

public class NoopCallAction implements Action1 {

    public NoopCallAction(ResponseOwner owner) {
    }

    @Override
    public void call(Object o) {
    }
}
