package app.permission;

import app.util2.Utils;

import p.b.a.b_2;
import p.b.a.c_2;
import p.b.a.e.a;

public class SingleClickAspect {
    public static final SingleClickAspect INSTANCE;
    public static Throwable initException;

    public long lastClickTime;
    public String lastClickSignature;

    public static SingleClickAspect getInstance() {
        SingleClickAspect singleClickAspect = INSTANCE;
        if (singleClickAspect != null) {
            return singleClickAspect;
        }
        throw new b_2("com.lanredor.kaka.aop.SingleClickAspect", initException);
    }

    // Skips the call when the same method with the same arguments ran within the configured interval
    public void aroundSingleClick(c_2 joinPoint, SingleClick singleClick) throws Throwable {
        p.b.a.d signature = (a) joinPoint.c();
        StringBuilder sb = new StringBuilder(Utils.concatThreeStrings(signature.a().getName(), ".", signature.getName()));
        sb.append("(");
        Object[] args = joinPoint.a();
        for (int i = 0; i < args.length; i++) {
            Object obj = args[i];
            if (i == 0) {
                sb.append(obj);
            } else {
                sb.append(", ");
                sb.append(obj);
            }
        }
        String callSignature = sb.append(")").toString();
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - this.lastClickTime >= singleClick.value() || !callSignature.equals(this.lastClickSignature)) {
            this.lastClickTime = currentTimeMillis;
            this.lastClickSignature = callSignature;
            joinPoint.d();
        }
    }

    static {
        SingleClickAspect singleClickAspect;
        Throwable error;
        try {
            singleClickAspect = new SingleClickAspect();
            error = null;
        } catch (Throwable thrown) {
            singleClickAspect = null;
            error = thrown;
        }
        INSTANCE = singleClickAspect;
        initException = error;
    }
}
