// Replacement for the B4A runtime class JavaObject: calls a public method of the wrapped object by reflection.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Only RunMethod here, while B4A's JavaObject also creates instances, reaches static members and
 * fields, and builds event proxies.
 */
public class JavaObject extends AbsObjectWrapper<Object> {
    public Object RunMethod(String name, Object[] args) throws Exception {
        Object o = getObject();
        Object[] a = args == null ? new Object[0] : args;
        for (Method m : o.getClass().getMethods())
            if (m.getName().equals(name) && m.getParameterCount() == a.length && fits(m.getParameterTypes(), a)) {
                try {
                    return m.invoke(o, a);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
                }
            }
        throw new NoSuchMethodException(o.getClass().getName() + "." + name + " with " + a.length + " arguments");
    }

    private static boolean fits(Class<?>[] types, Object[] args) {
        for (int i = 0; i < types.length; i++) {
            // a primitive parameter takes its box: the class of the default element of a one-element array
            Class<?> t = types[i].isPrimitive() ? Array.get(Array.newInstance(types[i], 1), 0).getClass() : types[i];
            if (args[i] == null ? types[i].isPrimitive() : !t.isInstance(args[i])) return false;
        }
        return true;
    }
}
