package app.data.realm;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import app.data.Identifiable;

/**
 * Link stored in Realm; bitmask holds its data sources, and getId() returns linkId.
 */
public class Link extends RealmObject implements Identifiable {

    String linkId;
    public String dataSource;
    public String dataSourceTwo;
    public String checksum;
    boolean confirmed;
    int bitmask;

    public Link() {
        // Proxy instances call realm$injectObjectContext() while being constructed; plain instances skip it.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override public String a() {
        return linkId;
    }
    @Override public void c5(String value) {
        this.dataSource = value;
    }

    @Override public int c() {
        return bitmask;
    }
    @Override public void d(int value) {
        this.bitmask = value;
    }

    @Override public boolean b() {
        return confirmed;
    }
    @Override public void e(boolean value) {
        this.confirmed = value;
    }

    @Override public String e0() {
        return dataSourceTwo;
    }
    /**
     * f writes linkId, while c5 writes dataSource; getters and setters are paired by field, not by
     * name.
     */
    @Override public void f(String value) {
        this.linkId = value;
    }

    @Override public String l4() {
        return checksum;
    }

    @Override public void f0(String value) {
        this.dataSourceTwo = value;
    }

    @Override public String getId() {
        return a();
    }

    @Override public String t7() {
        return this.dataSource;
    }
    @Override public void u3(String value) {
        checksum = value;
    }
}
