/*
 * Callback interface that receives the GatePickerFragment instance that changed.
 */
package app.fragment;

public interface GateListener {

	public void onGateChanged(GatePickerFragment gateFragment);
}
