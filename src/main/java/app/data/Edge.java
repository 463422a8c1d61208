/*
 * Persists a directed, weighted link between two Node objects in Realm and exposes its fields
 * through renamed accessors. copy() builds a new Edge with copied end nodes, while
 * copyWithComputedId() builds the reversed edge and has EdgeRepository derive its key from its
 * content. Equality and hashing use only the two end nodes and the label, so key, rating, version
 * and the confirmed flag do not affect them. The edge type is kept as the enum constant name in
 * the label string.
 */
package app.data;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

import routing.Routable;

import app.data.Identifiable;

/**
 * Realm edge between two Node objects; the interface accessors map onto fields as owner to
 * source, parent to target, rating to distance, version to bitmask, locked to confirmed, label to
 * typeName and key to edgeId.
 */
public class Edge extends RealmObject implements Identifiable, Routable {

    public Node source;
    public Node target;
    public double weight;
    String typeString;
    /**
     * Holds the DataSource set as a bitmask; EdgeRepository writes it through setVersion and reads
     * it back with DataSource.parseBitmask.
     */
    int dataSources;
    boolean confirmed;
    /**
     * Set by EdgeRepository.computeId from a hash of both node ids, the rating and the label when
     * an edge is saved without a key.
     */
    @PrimaryKey
    String realmId;

    /**
     * Owner and parent are copied with Node.copy, which leaves out code, hidden, accessible and
     * connections.
     */
    public Edge copy() {
        Edge target = new Edge();
        target.setKey(getKey());
        target.setVersion(getVersion());
        target.setLocked(isLocked());
        target.setLabel(getLabel());
        // Owner and parent must be non-null, since copy() is called on each.
        target.setOwner(getOwner().copy());
        target.setParent(getParent().copy());
        target.setRating(getRating());

        return target;
    }

    // Builds the reverse edge (source and target swapped) and assigns it a computed id.
    public Edge copyWithComputedId() {
        // No realm is set on the builder, so build() opens a Realm instance that this repository
        // owns and close() releases.
        EdgeRepository repository = EdgeRepository.builder()
                .build();

        Edge copy = null;
        try {
            // Owner and parent are passed in swapped order; getEdgeType requires the label to be
            // an EdgeType constant name.
            copy = new Edge(getParent(), getOwner(), getRating(), getEdgeType());
            // The id hash starts with the new owner id, so the reversed edge is hashed from a
            // different string than this edge.
            repository.computeId(copy);
        } catch (Throwable throwable) {
            if (repository != null) {
                try {
                    repository.close();
                } catch (Throwable closeError) {
                    throwable.addSuppressed(closeError);
                }
            }
            throw throwable;
        }
        repository.close();
        return copy;
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }
        if(obj == null || getClass() != obj.getClass()) {
            return false;
        }
        Edge other = (Edge) obj;
        // Two edges that differ only in rating or key compare equal, as only owner, parent and
        // label are checked.
        if(getOwner() != null ? !getOwner().equals(other.getOwner()) : other.getOwner() != null) {
            return false;
        }
        if(getParent() != null ? !getParent().equals(other.getParent()) : other.getParent() != null) {
            return false;
        }
        return getLabel().equals(other.getLabel());
    }

    @Override
    public int hashCode() {
        int result = getOwner() != null ? getOwner().hashCode() : 0;
        result = 31 * result + (getParent() != null ? getParent().hashCode() : 0);
        result = 31 * result + (getLabel() != null ? getLabel().hashCode() : 0);
        return result;
    }

    public void setOwner(Node owner) {
        source = owner;
    }

    public Node getOwner() {
        return source;
    }

    public int getVersion() {
        return dataSources;
    }

    public void setParent(Node parent) {
        target = parent;
    }

    public void setRating(double rating) {
        weight = rating;
    }

    public void setVersion(int version) {
        dataSources = version;
    }

    public void setLocked(boolean locked) {
        confirmed = locked;
    }

    public Node getParent() {
        return target;
    }

    public void setKey(String key) {
        realmId = key;
    }

    public String getKey() {
        return realmId;
    }

    public boolean isLocked() {
        return confirmed;
    }

    public void setLabel(String typeName) {
        this.typeString = typeName;
    }

    public double getRating() {
        return weight;
    }

    public EdgeType getEdgeType() {
        // valueOf matches the constant name such as "DOOR", not the lower-case stringRep "door";
        // an unknown label throws IllegalArgumentException.
        return EdgeType.valueOf(getLabel());
    }

    public void setEdgeType(EdgeType type) {
        setLabel(type.name());
    }


    public enum EdgeType {
        DOOR("door"),
        ELEVATOR("elevator"),
        ESCALATOR("escalator"),
        STAIRS("stairs"),
        BRIDGE("bridge"),
        SYNTHETIC("synthetic");

        private String stringRep;

        EdgeType(String s) {
            stringRep = s;
        }

        public String stringRep() {
            return stringRep;
        }

        /**
         * Matching ignores case, so "Stairs" and "STAIRS" both return STAIRS; use this for
         * stringRep text and getEdgeType for stored labels.
         */
        public static EdgeType forStringRep(String stringRep) {
            for (EdgeType t : values()) {
                if (t.stringRep.equalsIgnoreCase(stringRep)) {
                    return t;
                }
            }
            throw new IllegalArgumentException("no edge type for string rep " + stringRep);
        }
    }

    public String getLabel() {
        return typeString;
    }

    @Override
    public String getId() {
        return getKey();
    }

    /**
     * Realm creates objects through this no-argument constructor; a proxy instance gets its object
     * context injected first.
     */
    public Edge() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String toString() {
        // Node.toString yields the node id, e.g. "n1->n2".
        return getOwner() + "->" + getParent();
    }

    public Edge(Node source, Node destination, double weight, EdgeType type) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setOwner(source);
        setParent(destination);
        setRating(weight);
        setEdgeType(type);
    }
}
