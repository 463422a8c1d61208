package app.data.realm;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;
import app.data.Identifiable;

/**
 * Link stored in Realm; dataSources holds its data sources, and getId() returns realmId.
 */
public class Link extends RealmObject implements Identifiable {

    @PrimaryKey
    String realmId;
    public String linkText;
    public String type;
    public String param;
    boolean confirmed;
    int dataSources;

    public Link() {
        // Proxy instances call realm$injectObjectContext() while being constructed; plain instances skip it.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String a() {
        return realmId;
    }
    public void c5(String value) {
        this.linkText = value;
    }

    public int c() {
        return dataSources;
    }
    public void d(int value) {
        this.dataSources = value;
    }

    public boolean b() {
        return confirmed;
    }
    public void e(boolean value) {
        this.confirmed = value;
    }

    public String e0() {
        return type;
    }
    /**
     * f writes linkId, while c5 writes dataSource; getters and setters are paired by field, not by
     * name.
     */
    public void f(String value) {
        this.realmId = value;
    }

    public String l4() {
        return param;
    }

    public void f0(String value) {
        this.type = value;
    }

    @Override public String getId() {
        return a();
    }

    public String t7() {
        return this.linkText;
    }
    public void u3(String value) {
        param = value;
    }

    // the link's text, type and url (its param), under the names the parsers and cells use
    public String getText() {
        return t7();
    }
    public void setText(String text) {
        c5(text);
    }

    public String getType() {
        return e0();
    }
    public void setType(String type) {
        f0(type);
    }

    public String getUrl() {
        return l4();
    }
    public void setUrl(String url) {
        u3(url);
    }
}
