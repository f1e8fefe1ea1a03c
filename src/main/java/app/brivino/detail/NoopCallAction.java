package app.brivino.detail;

import com.lanredor.kaka.business.quick_moment.BriviNoDetailActivity.ResponseOwner;

import s.x.b_2;

/**
 * Callback that ignores its input; the owner passed in is not kept.
 */
public class NoopCallAction implements b_2 {

    public NoopCallAction(ResponseOwner owner) {
    }

    @Override
    public void call(Object o) {
    }
}
