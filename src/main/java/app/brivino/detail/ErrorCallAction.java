/*
 * Receives an error emitted to it and only casts it to Throwable; the owner given to the
 * constructor is not kept.
 */
package app.brivino.detail;

import com.lanredor.kaka.business.quick_moment.BriviNoDetailActivity.ResponseOwner;

import rx.functions.Action1;

public class ErrorCallAction implements  Action1{

    public ErrorCallAction(ResponseOwner owner) {
    }

    @Override
    public void call(Object o) {
        Throwable throwable = (Throwable)o;
    }
}
