/*
 * Resolves a requested class to a single cached router instance through one lazily created
 * AppAsmContext. getRouter looks up the registered router class, creates it reflectively on first
 * request, and stores it by router class, so later calls return the same object. Because the
 * method is static synchronized, lookup, creation and insertion happen under the class lock, and
 * two threads cannot create duplicate routers.
 */
package info.torvemex.android.appasm;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class AppAsmRouter {
    public static final KProperty[] $$delegatedProperties;
    public static final AppAsmRouter instance;
    public static final Lazy appAsmContextLazy;

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl appAsmContextProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppAsmRouter.class), "appAsmContext", "getAppAsmContext()Linfo/torvemex/android/appasm/AppAsmContext;");
        Reflection.property1(appAsmContextProperty);
        properties[0] = appAsmContextProperty;
        $$delegatedProperties = properties;
        instance = new AppAsmRouter();
        // The context is not built here; ContextFactory runs only on the first getValue call.
        appAsmContextLazy = LazyKt.lazy(ContextFactory.INSTANCE);
    }

    public final AppAsmContext getAppAsmContext() {
        return (AppAsmContext) AppAsmRouter.appAsmContextLazy.getValue();
    }

    public static final synchronized <T> T getRouter(Class<T> clazz) {
        Class routerClass = AppAsmRouter.instance.getAppAsmContext().routerClassMap.get(clazz);
        if (routerClass != null) {
            Map<Class, Object> routerImplMap = AppAsmRouter.instance.getAppAsmContext().routerImplMap;
            Object router = routerImplMap.get(routerClass);
            if (router == null) {
                try {
                    // Needs an accessible no-argument constructor; any failure becomes an
                    // IllegalArgumentException, and the original exception is not attached as its
                    // cause.
                    router = routerClass.newInstance();
                } catch (Exception e) {
                    throw new IllegalArgumentException("Cannot instantiate router=" + routerClass.getSimpleName());
                }
                routerImplMap.put(routerClass, router);
            }

            if (!(router instanceof Object)) {
                router = null;
            }
            if (router != null) {
                return (T) router;
            }
        }
        // Reached when clazz has no registered router class.
        throw new IllegalArgumentException("No corresponding router for " + clazz.getSimpleName());
    }
}
