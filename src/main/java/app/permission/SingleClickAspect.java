/*
 * Drops repeated calls to methods annotated with SingleClick. One instance, made in the static
 * block, keeps the last call's key and time, and aroundSingleClick compares each new call against
 * them.
 */
package app.permission;

import app.util2.Utils;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;

public class SingleClickAspect {
    /**
     * Null if the constructor threw; initException then holds the cause that getInstance reports.
     */
    public static final SingleClickAspect INSTANCE;
    public static Throwable initException;

    /**
     * Shared by all annotated methods, so a call to any other method resets the key and the next
     * repeat runs.
     */
    public long lastClickTime;
    public String lastClickSignature;

    public static SingleClickAspect getInstance() {
        SingleClickAspect singleClickAspect = INSTANCE;
        if (singleClickAspect != null) {
            return singleClickAspect;
        }
        throw new NoAspectBoundException("com.lanredor.kaka.aop.SingleClickAspect", initException);
    }

    // Skips the call when the same method with the same arguments ran within the configured interval
    public void aroundSingleClick(ProceedingJoinPoint joinPoint, SingleClick singleClick) throws Throwable {
        Signature signature = (MethodSignature) joinPoint.getSignature();
        // The key is the declaring class name, a dot, the method name, and the arguments' string
        // forms joined by ", " in parentheses, so calls whose arguments print the same count as
        // the same call.
        StringBuilder sb = new StringBuilder(Utils.concatThreeStrings(signature.getDeclaringType().getName(), ".", signature.getName()));
        sb.append("(");
        Object[] args = joinPoint.getArgs();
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
        // For example, with the default 400 and the same key last run at 1000 ms, a call at 1300
        // is dropped and a call at 1400 runs. The time is updated only when a call runs, so
        // dropped calls do not extend the wait.
        if (currentTimeMillis - this.lastClickTime >= singleClick.value() || !callSignature.equals(this.lastClickSignature)) {
            this.lastClickTime = currentTimeMillis;
            this.lastClickSignature = callSignature;
            joinPoint.proceed();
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
