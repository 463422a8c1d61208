/*
 * Declares accessors for a record type: getters and setters over a MatchEntity owner, v0_2 lists
 * of Exhibitor and RemoteFile, Date values, many String values, a boolean and an int. Methods a
 * through f have the same signatures as those of h5_2, though this interface does not extend it.
 */
package io.realm;

import app.files.RemoteFile;
import matchdata.MatchEntity;
import app.model2.Exhibitor;

import java.util.Date;

public interface h4_2 {

    public MatchEntity C();
    public String D0();
    /**
     * Returns the Exhibitor list; P0 takes a list of the same element type.
     */
    public v0_2<Exhibitor> E0();
    public String F0();
    public void H(MatchEntity owner);
    public String H1();
    public void J4(String value);
    public Date M0();
    public void N(String value);
    public void P0(v0_2<Exhibitor> items);
    public void P1(String value);
    public void Q(String value);
    public void Q0(Date value);
    public void Q1(Date value);
    public String T5();
    public String U();
    public void V2(String value);
    public String W();
    public String a();
    public boolean b();
    public int c();
    public void d(int count);
    public void e(boolean active);
    public void e1(String value);
    public void f(String value);
    public String i();
    public String j1();
    public void k(String value);
    public void m(String value);
    public String n();
    public void t(String value);
    public String v();
    public void v1(String value);
    public Date w1();
    public v0_2<RemoteFile> x();
    public String y3();
    public void z(v0_2<RemoteFile> related);
    public void z0(String value);
}
