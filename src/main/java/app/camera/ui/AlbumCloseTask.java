/*
 * Holds the album activity at index 0 and a join point at index 1 of the closure state; run casts
 * both, calls openGallery2 on that activity, ignores its own argument array and returns null.
 */
package app.camera.ui;

import com.lanredor.kaka.business.camera.KaKaFromAlbumAct;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-closure that runs the advised album call with the captured arguments.
public class AlbumCloseTask extends AroundClosure {

    public AlbumCloseTask(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] state = this.state;
        KaKaFromAlbumAct act = (KaKaFromAlbumAct) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];
        KaKaFromAlbumAct.openGallery2(act);
        return null;
    }
}
