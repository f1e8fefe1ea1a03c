package app.camera.ui;

import com.lanredor.kaka.business.camera.KaKaFromAlbumAct;

import p.b.b.a.a;

// Around-closure that runs the advised album call with the captured arguments.
public class AlbumCloseTask extends a {

    public AlbumCloseTask(Object[] objects) {
        super(objects);
    }

    /**
     * Slot 0 of the captured state is the activity and slot 1 the join point. Only the activity is
     * used, and the call always returns null.
     */
    @Override
    public Object b(Object[] objects) {
        Object[] state = this.a_4;
        KaKaFromAlbumAct act = (KaKaFromAlbumAct) state[0];
        p.b.a.a joinPoint = (p.b.a.a) state[1];
        KaKaFromAlbumAct.openGallery2(act);
        return null;
    }
}
