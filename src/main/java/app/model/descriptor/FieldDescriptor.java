/*
 * Immutable value pairing a field name with a map from annotation type to annotation instance.
 * Descriptors come either from of, with an empty map, or from the builder, which collects
 * annotations and copies them into an unmodifiable map at build. Equality and hashing use both the
 * name and the map.
 */
package app.model.descriptor;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Describes a field by its name and the annotations attached to it, keyed by annotation type.
 */
public final class FieldDescriptor {
    private final Map properties;
    private final String name;

    private FieldDescriptor(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }

    public static final FieldDescriptorBuilder builder(String name) {
        return new FieldDescriptorBuilder(name);
    }

    public static FieldDescriptor of(String name) {
        return new FieldDescriptor(name, Collections.EMPTY_MAP);
    }

    public String getName() {
        return name;
    }

    /**
     * Returns null when no annotation of that type was added.
     */
    public Annotation getAnnotation(Class type) {
        return (Annotation) properties.get(type);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FieldDescriptor)) {
            return false;
        }
        FieldDescriptor content1 = (FieldDescriptor) o;
        // A builder with no annotations yields the same empty map as of, so builder(n).build()
        // equals of(n).
        return name.equals(content1.name) && properties.equals(content1.properties);
    }

    @Override
    public int hashCode() {
        return 31 * name.hashCode() + properties.hashCode();
    }

    @Override
    public String toString() {
        return "FieldDescriptor{name=" + name + ", properties=" + properties.values() + '}';
    }

    public static final class FieldDescriptorBuilder {
        private final String name;
        /**
         * Stays null until the first addAnnotation, letting build reuse the shared empty map
         * instead of allocating one.
         */
        private Map properties = null; // created on first annotation

        FieldDescriptorBuilder(String name) {
            this.name = name;
        }

        public FieldDescriptor build() {
            // The copy means later addAnnotation calls on this builder do not change descriptors
            // already built.
            return new FieldDescriptor(name,
                    properties == null ? Collections.EMPTY_MAP : Collections.unmodifiableMap(new HashMap(properties)));
        }

        public FieldDescriptorBuilder addAnnotation(Annotation atype) {
            if (properties == null) {
                properties = new HashMap();
            }
            // Keyed by annotationType, so a second annotation of the same type replaces the first.
            properties.put(atype.annotationType(), atype);
            return this;
        }
    }
}
