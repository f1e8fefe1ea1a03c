/*
 * An AspectJ around-closure that, when run, opens the take-photo dialog on the NickNameActivity
 * held in state slot 0.
 */
package app.register.login;

import com.lanredor.kaka.business.register.NickNameActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NickNameTask extends AroundClosure {
    public NickNameTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 0 must hold a NickNameActivity or the cast fails; the args parameter of run is not
        // read.
        NickNameActivity target = (NickNameActivity) this.state[0];
        JoinPoint event = (JoinPoint) this.state[1];
        NickNameActivity.showTakePhotoDialog(target);
        return null;
    }
}
