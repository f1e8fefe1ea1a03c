package app.register.login;

import com.lanredor.kaka.business.register.NickNameActivity;

import p.b.b.a.a;

/**
 * Task that opens the take-photo dialog on the activity in slot 0.
 */
public class NickNameTask extends a {
    public NickNameTask(Object[] args) {
        super(args);
    }

    @Override
    public Object b(Object[] args) {
        NickNameActivity target = (NickNameActivity) this.a_4[0];
        // The slot 1 event is cast but never used.
        p.b.a.a event = (p.b.a.a) this.a_4[1];
        NickNameActivity.showTakePhotoDialog(target);
        return null;
    }
}
