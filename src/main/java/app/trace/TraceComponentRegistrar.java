package app.trace;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrarProcessor;

public class TraceComponentRegistrar implements ComponentRegistrarProcessor {

    /**
     * The finally block ends the section even if creation throws, so each beginSection stays
     * paired with an endSection on the same thread.
     */
    private static Object runTraced(String name, Component component, ComponentContainer container) {
        try {
            TraceSections.beginSection(name);
            return component.getFactory().create(container);
        } finally {
            TraceSections.endSection();
        }
    }

    @Override
    public List<Component<?>> processRegistrar(ComponentRegistrar registrar) {

        List<Component<?>> newList = new ArrayList<>();

        for (Component<?> component : registrar.getComponents()) {

            String name = component.getName();

            // Components without a name go into the list unchanged, and the list keeps the
            // registrar's order.
            if (name != null) {
                // Wrap factory so that creating the component runs inside a trace section
                Component original = component;
                component = original.withFactory(container -> runTraced(name, original, container));
            }

            newList.add(component);

        }

        return newList;
    }
}
