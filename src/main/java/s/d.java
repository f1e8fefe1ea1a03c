package s;

public class d implements e_2.a {

    public final e_2 b;
    
    public final p_2 a;

    public d(e_2 observable, p_2 scheduler) {
        this.b = observable;
        this.a = scheduler;
    }

    /**
     * Each subscription takes its own worker from the scheduler, and the work runs on that worker.
     */
    @Override
    public void call(e_2.b_2 subscriber) {
        final p_2.a worker = a.a();

        worker.a(new c_2(this, subscriber, worker));
    }
}
