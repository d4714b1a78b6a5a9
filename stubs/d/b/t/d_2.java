/*
 * Stand-in for the vendor core SDK's module registry: it records the registered modules and the
 * debug flag.
 */
package d.b.t;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class d_2 {
    public static final Map<String, Class<?>> modules = new ConcurrentHashMap<>();
    public static volatile String name;
    public static volatile boolean debug;

    public static void a(String moduleName) {
        name = moduleName;
    }

    public static void a(String key, Class<?> service) {
        modules.put(key, service);
    }

    public static void a(boolean enabled) {
        debug = enabled;
    }
}
