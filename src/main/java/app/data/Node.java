/*
 * Realm model of a routing node: an id, a type name, a source bitmask, a confirmed flag, name,
 * info and opening texts, hidden and closed flags, and a list of Poi. Most accessors expose these
 * fields under other names: getLabel reads name, getDescription reads info, getCode reads opening
 * and getConnections reads pois. Identity rests on the node id, which equals, hashCode, getId and
 * toString all use. NodeType converts between the type constants and their lowercase text.
 */
package app.data;

import androidx.annotation.Nullable;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

import routing.Routable;

import app.data.Identifiable;

/**
 * Realm node identified by realmId; its data source bitmask and confirmed flag are handled the same
 * way as on Edge.
 */
public class Node extends RealmObject implements Identifiable, Routable {
    /**
     * Primary key of the Realm table; copy carries it over to the new node.
     */
    @PrimaryKey
    public String realmId;
    String typeString;
    int dataSources;
    boolean confirmed;
    public @Nullable String name;
    public @Nullable String opening;
    public @Nullable String info;
    public boolean hidden;
    public boolean closed;
    @Nullable RealmList<Poi> pois;

    /**
     * Copies id, dataSources, confirmed, type, name and info only; opening, hidden, closed
     * and pois stay at their defaults.
     */
    public Node copy() {
        // The copy is created with new and so is unmanaged. It can be changed without a Realm
        // write transaction until it is stored.
        Node copy = new Node();

        copy.setNodeId(getNodeId());
        copy.setBitmask(getBitmask());
        copy.setConfirmed(getConfirmed());
        copy.setTypeName(getTypeName());
        copy.setLabel(getLabel());
        copy.setDescription(getDescription());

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
        // Two nodes are equal when their node ids match; all other fields are ignored.
        Node other = (Node) obj;
        return getNodeId().equals(other.getNodeId());
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, and equal ids give equal hashes, which matches equals.
        String nodeId = getNodeId();
        return nodeId == null ? 0 : nodeId.hashCode();
    }

    public @Nullable String getDescription() {
        return info;
    }

    public enum NodeType {
        HALL("hall"),
        IN("in"),
        OUT("out"),
        INOUT("inout");

        /**
         * The lowercase text of each type, for example "inout" for INOUT, compared ignoring case
         * in forStringRep.
         */
        private String stringRep;

        NodeType(String s) {
            stringRep = s;
        }

        public String stringRep() {
            return stringRep;
        }

        /**
         * Matching ignores case, so "INOUT" stored by setNodeType maps back to INOUT; unknown text
         * throws.
         */
        public static NodeType forStringRep(String stringRep) {
            for (NodeType t : values()) {
                if (t.stringRep.equalsIgnoreCase(stringRep)) {
                    return t;
                }
            }
            // Null text also reaches this throw, because equalsIgnoreCase returns false for null,
            // so callers must pass one of the four representations in any case.
            throw new IllegalArgumentException("no node type for string rep " + stringRep);
        }
    }

    public @Nullable String getCode() {
        return opening;
    }

    public String getTypeName() {
        return typeString;
    }

    /**
     * Stores the enum name, e.g. "INOUT", not the lowercase stringRep.
     */
    public void setNodeType(NodeType nodeType) {
        setTypeName(nodeType.name());
    }

    public boolean getAccessible() {
        return closed;
    }

    public String getNodeId() {
        return realmId;
    }

    public void setDescription(@Nullable String description1) {
        info = description1;
    }

    public boolean getConfirmed() {
        return confirmed;
    }

    public void setTypeName(String typeName) {
        typeString = typeName;
    }

    public int getBitmask() {
        return dataSources;
    }

    public void setBitmask(int bitmask1) {
        dataSources = bitmask1;
    }

    public void setConfirmed(boolean confirmed1) {
        confirmed = confirmed1;
    }

    public void setNodeId(String nodeId) {
        realmId = nodeId;
    }

    public void setLabel(@Nullable String label1) {
        name = label1;
    }

    public @Nullable String getLabel() {
        return name;
    }

    public void setConnections(@Nullable RealmList connections1) {
        pois = connections1;
    }

    public @Nullable RealmList<Poi> getConnections() {
        return pois;
    }

    public void setCode(@Nullable String code1) {
        opening = code1;
    }

    public void setAccessible(boolean accessible1) {
        closed = accessible1;
    }

    @Override
    public String getId() {
        return getNodeId();
    }

    public Node() {
        // True only for Realm's generated proxy subclass, which then receives its object context;
        // a plain new Node skips this.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String toString() {
        // Returns the node id alone, so a node without an id returns null here.
        return getNodeId();
    }
}
