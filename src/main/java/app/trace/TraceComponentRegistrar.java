package app.trace;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import z4.d_2;
import z4.e_2;
import z4.j_2;

public class TraceComponentRegistrar implements j_2 {

    /**
     * The finally block ends the section even if creation throws, so each beginSection stays
     * paired with an endSection on the same thread.
     */
    private static Object runTraced(String name, d_2 component, e_2 container) {
        try {
            TraceSections.beginSection(name);
            return component.f().a(container);
        } finally {
            TraceSections.endSection();
        }
    }

    @Override
    public List<d_2<?>> a(ComponentRegistrar registrar) {

        List<d_2<?>> newList = new ArrayList<>();

        for (d_2<?> component : registrar.getComponents()) {

            String name = component.g();

            // Components whose g() is null go into the list unchanged, and the list keeps the
            // registrar's order.
            if (name != null) {
                // Wrap factory so that creating the component runs inside a trace section
                d_2 original = component;
                component = original.r(container -> runTraced(name, original, container));
            }

            newList.add(component);

        }

        return newList;
    }
}
