package app.util3;

import java.lang.reflect.Field;

/**
 * Reflection on a class found by name: field gives a declared field made accessible.
 */
public class Reflector {
    public final Class<?> type;

    public Reflector(Class<?> type) {
        this.type = type;
    }

    public static Reflector forName(String className) throws ClassNotFoundException {
        return new Reflector(Class.forName(className));
    }

    public Field field(String name) throws NoSuchFieldException {
        // Finds only fields declared on this class, not inherited ones; setAccessible lets private
        // fields be read.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
