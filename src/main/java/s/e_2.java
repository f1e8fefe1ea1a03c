package s;

public class e_2 {

    public interface a extends s.x.b_2<b_2> {
    }

    public interface b_2 {

        void onCompleted();

        void onError(Throwable e);

        void a(u subscription);
    }

    public final a a;

    public e_2(a onSubscribe) {
        // When the creation hook is set, it may wrap or replace onSubscribe before it is stored.
        this.a = (s.b0.n_2.d != null ? s.b0.n_2.d.call(onSubscribe) : onSubscribe);
    }

    public static e_2 a(a onSubscribe) {
        try {
            return new e_2(onSubscribe);
        } catch (NullPointerException ex) {
            throw ex;
        } catch (Throwable ex) {
            s.b0.n_2.b(ex);
            NullPointerException npe = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
            npe.initCause(ex);
            throw npe;
        }
    }

    /**
     * A null subscriber throws NullPointerException. Other failures go to the error hook and are
     * rethrown wrapped in a NullPointerException, because this method declares no checked
     * exceptions.
     */
    public final void b(b_2 subscriber) {
        if (subscriber == null) {
            throw null;
        }
        try {
            s.x.b_2 onSubscribeFunction = this.a;
            // The start hook can substitute the function for this call only; field a stays
            // unchanged.
            if (s.b0.n_2.f_4 != null) {
                onSubscribeFunction = (a) s.b0.n_2.f_4.a(this, onSubscribeFunction);
            }

            onSubscribeFunction.call(subscriber);
        } catch (NullPointerException ex) {
            throw ex;
        } catch (Throwable ex) {
            r.c.g_2.s(ex);

            Throwable errorHook = s.b0.n_2.j != null ? s.b0.n_2.j.call(ex) : ex;
            s.b0.n_2.b(errorHook);
            NullPointerException npe = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
            npe.initCause(errorHook);
            throw npe;
        }
    }


}
