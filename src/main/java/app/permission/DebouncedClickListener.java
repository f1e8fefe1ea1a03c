/*
 * Debounces clicks by running the single-click check directly inside onClick. Each click builds an
 * AspectJ join point and derives a token from the declaring class, the method name and the
 * arguments. It compares that token and the current time with the last token and time stored on
 * the shared SingleClickAspect instance. The wrapped Callback runs only when the SingleClick
 * interval has passed or the token differs.
 */
package app.permission;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import app.util2.Utils;
import app.util3.Callback;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener whose onClick carries the woven single-click debounce advice.
 */
public class DebouncedClickListener implements View.OnClickListener {
    /**
     * Cached SingleClick annotation of onClick; it stays null until the first click looks it up
     * reflectively.
     */
    public static Annotation onClickAnnotation;
    /**
     * Describes onClick's execution; it is built once when the class loads and reused for every
     * click's join point.
     */
    public static final JoinPoint.StaticPart onClickSignature;
    public final Callback callback;

    static {
        Factory factory = new Factory("ClickUtils.java", DebouncedClickListener.class);
        onClickSignature = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.lanredor.kaka.aop.ClickUtils$1", "android.view.View", "view", "", "void"), 24);
    }

    public DebouncedClickListener(Callback callback) {
        this.callback = callback;
    }

    @Override
    @SingleClick
    @Instrumented
    public void onClick(View v) {
        try {
            VdsAgent.onClick(this, v);
            JoinPoint clickJoinPoint = Factory.makeJP(onClickSignature, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.getInstance();
            ProceedingJoinPoint joinPoint = (ProceedingJoinPoint) clickJoinPoint;
            Annotation annotation = onClickAnnotation;
            if (annotation == null) {
                // Reflection looks for this class's own onClick(View), so renaming it or changing
                // its parameter makes the lookup throw, and sneakyThrow rethrows that.
                annotation = DebouncedClickListener.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                onClickAnnotation = annotation;
            }
            SingleClick singleClick = (SingleClick) annotation;
            MethodSignature signature = (MethodSignature) joinPoint.getSignature();
            String className = signature.getDeclaringType().getName();
            String methodName = signature.getName();
            // Token "Class.method(arg1, arg2)" identifies the click being debounced
            StringBuilder builder = new StringBuilder(Utils.concatThreeStrings(className, ".", methodName));
            builder.append("(");
            Object[] args = joinPoint.getArgs();
            // Arguments are joined with ", ", so the single View argument yields a token ending in
            // "onClick(<view.toString()>)". A click on a different view therefore gives a
            // different token.
            for (int i = 0; i < args.length; i++) {
                Object arg = args[i];
                if (i == 0) {
                    builder.append(arg);
                } else {
                    builder.append(", ");
                    builder.append(arg);
                }
            }
            String token = builder.append(")").toString();
            long currentTime = System.currentTimeMillis();
            // Example with value() of 500: a repeat click on the same view 300 ms later has the
            // same token and a 300 ms gap, so it is dropped. A click on another view passes at
            // once. Any passing click updates both fields on the shared aspect.
            if (currentTime - aspect.lastClickTime >= singleClick.value() || !token.equals(aspect.lastClickSignature)) {
                aspect.lastClickTime = currentTime;
                aspect.lastClickSignature = token;
                Callback callback = this.callback;
                // With a null callback the click is still recorded as the last one, but nothing
                // runs.
                if (callback != null) {
                    callback.onCall(v);
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
