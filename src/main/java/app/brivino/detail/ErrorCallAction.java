package app.brivino.detail;

import com.lanredor.kaka.business.quick_moment.BriviNoDetailActivity.ResponseOwner;

import s.x.b_2;

/**
 * Error callback that casts its argument to Throwable and does nothing else, so failures are
 * swallowed.
 */
public class ErrorCallAction implements  b_2{

    public ErrorCallAction(ResponseOwner owner) {
    }

    @Override
    public void call(Object o) {
        // A non-Throwable argument throws ClassCastException here.
        Throwable throwable = (Throwable)o;
    }
}
