/*
 * Package-private contract for a type that supplies an array of names.
 */
package app.list.observer;

interface NamesProvider {
	String[] getNames();
}
