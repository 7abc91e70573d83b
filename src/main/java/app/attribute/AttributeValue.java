/*
 * Pairs an attribute with an optional value and the resource ids that value came from. The static
 * factories return null instead of an object when there is nothing to hold, so callers must check
 * their result for null.
 */
package app.attribute;

import app.resources2.ResourceId;
import app.resources2.ResourceIdList;

import lombok.Data;
import lombok.Getter;

@Data
public class AttributeValue<V> {

    @Getter
    public final ResourceIdList resources;

    @Getter
    public final V value;

    public final Attribute attribute;

    public AttributeValue(Attribute attribute, V value) {
        this(attribute, value, ResourceIdList.empty());
    }

    /**
     * A null resource becomes an empty list rather than a list holding null.
     */
    public AttributeValue(Attribute attribute, V value, ResourceId resource) {
        this(attribute, value, resource == null ? ResourceIdList.empty() : new ResourceIdList(resource));
    }

    public AttributeValue(Attribute attribute, V value, ResourceIdList resources) {
        this.attribute = attribute;
        this.resources = resources;
        this.value = value;
    }

    /**
     * Each factory returns null when there is nothing to record: a null value, a null or unset
     * resource, or an empty resource list.
     */
    public static AttributeValue ofValue(Attribute attribute, Object value) {
        return value == null ? null : new AttributeValue(attribute, value);
    }

    public static AttributeValue ofResource(Attribute attribute, ResourceId resource) {
        return resource == null || resource.isUnset() ? null : ofResources(attribute, new ResourceIdList(resource));
    }

    public static AttributeValue ofResources(Attribute attribute, ResourceIdList resources) {
        return resources.isEmpty() ? null : new AttributeValue(attribute, null, resources);
    }

    public Attribute getAttribute() {
        return this.attribute;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("{");
        result.append("value: ");
        result.append((value == null) ? "null" : value);
        // With one resource the id is printed on its own, e.g. {value: null, resource: <id>}. With
        // several, the whole list follows "resources:". With none, nothing is added after the
        // value.
        if (resources.size() == 1) {
            result.append(", resource: ");
            result.append(resources.getIds().get(0));
        } else if (resources.size() > 1) {
            result.append(", resources: ");
            result.append(resources);
        }
        result.append("}");

        return result.toString();
    }
}
