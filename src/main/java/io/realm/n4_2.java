/*
 * Declares accessors for a RealmList of RealmItem, a RealmRootElement, ints, a boolean and a
 * string key read by a().
 */
package io.realm;

import app.realm.RealmItem;
import app.realm.RealmRootElement;

public interface n4_2 {

    void C9(RealmRootElement value);

    int D8();

    void G8(RealmList<RealmItem> value);

    void X1(int value);

    String a();

    boolean b();

    int c();

    void d(int value);

    RealmList<RealmItem> d6();

    void e(boolean value);

    void f(String value);

    RealmRootElement z6();
}
