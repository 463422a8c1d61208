/*
 * A chaining builder that takes a Service and then builds a ServiceComponent.
 */
package di.builders;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;

public interface ServiceComponentBuilder {

    ServiceComponentBuilder setService(Service service);

    ServiceComponent build();
}
