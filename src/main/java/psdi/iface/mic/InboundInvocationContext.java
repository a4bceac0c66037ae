/*
 * Keeps per-thread properties for an inbound invocation: setCurrentContext installs a fresh, empty
 * context on the calling thread. Later calls to getCurrentContext on that thread return it, or
 * null if none was set there.
 */
package psdi.iface.mic;

import java.util.HashMap;
import java.util.Map;

public class InboundInvocationContext {
    private static ThreadLocal currentInvocationContext = new ThreadLocal();
    private Map contextProps;

    private InboundInvocationContext() {
        contextProps = new HashMap();
    }

    public void setProperty(String propName, Object value) {
        contextProps.put(propName, value);
    }

    public Object getProperty(String propName) {
        return contextProps.get(propName);
    }

    public static InboundInvocationContext getCurrentContext() {
        return (InboundInvocationContext) currentInvocationContext.get();
    }

    /**
     * Each call replaces the thread's previous context, dropping any properties it held.
     */
    public static void setCurrentContext() {
        currentInvocationContext.set(new InboundInvocationContext());
    }

}
