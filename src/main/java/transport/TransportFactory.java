/*
 * Shared component factory whose create returns what TransportRegistrar.a gives for the container,
 * plus a plain two-string concat helper.
 */
package transport;

import com.google.firebase.datatransport.TransportRegistrar;

import components.DependencyContainer;
import components.InstanceFactory;

public final class TransportFactory implements InstanceFactory {
    public static final TransportFactory instance = new TransportFactory();

    /**
     * A null argument is written as "null".
     */
    public static String concat(String first, String second) {
        return first + second;
    }

    @Override
    public Object create(DependencyContainer container) {
        return TransportRegistrar.a(container);
    }
}
