/*
 * Declares getters and setters over strings, dates, booleans, an int and several LocalFile values;
 * implementing classes supply the storage and any checks, since the interface holds no behaviour.
 */
package io.realm;

import app.files.LocalFile;

import java.util.Date;

public interface n5_2 {
	void C4(boolean arg0);

	boolean D4();

	Date F2();

	void F5(String arg0);

	LocalFile K();

	void M5(Date arg0);

	void M6(String arg0);

	Date N8();

	void X(LocalFile arg0);

	String Z2();

	String a();

	void a6(LocalFile arg0);

	boolean b();

	int c();

	void c7(Date arg0);

	void d(int arg0);

	void e(boolean arg0);

	String e0();

	void e6(LocalFile arg0);

	void f(String arg0);

	void f0(String arg0);

	String ha();

	void m(String arg0);

	String n();

	LocalFile na();

	void s(String arg0);

	String u();

	LocalFile z3();
}
