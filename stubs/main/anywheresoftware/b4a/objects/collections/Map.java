// Replacement for the B4A runtime class Map: wraps an insertion-ordered hash map (MyMap).
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import java.util.LinkedHashMap;

public class Map extends AbsObjectWrapper<Map.MyMap> {
    public static class MyMap extends LinkedHashMap<Object, Object> {
    }

    public void Initialize() { setObject(new MyMap()); }

    public void Put(Object key, Object value) { getObject().put(key, value); }

    public Object Get(Object key) { return getObject().get(key); }
}
