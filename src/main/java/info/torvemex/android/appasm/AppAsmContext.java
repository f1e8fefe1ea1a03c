/*
 * Holds three shared mutable collections: applications, requested-class to router-class mappings,
 * and cached router instances keyed by router class.
 */
package info.torvemex.android.appasm;

import android.app.Application;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppAsmContext {
    public final List<Application> applications = new ArrayList<>();
    public final Map<Class, Class> routerClassMap = new HashMap<>();
    public final Map<Class, Object> routerImplMap = new HashMap<>();
}
