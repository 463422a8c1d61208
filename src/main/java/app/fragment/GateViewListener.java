/*
 * Callback interface that receives the GateFragment instance that changed.
 */
package app.fragment;

public interface GateViewListener {

	public void onGateViewChanged(GateFragment holder);
}
