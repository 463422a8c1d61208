package app.magazine;

public interface EditionsGridViewListener {

	/**
	 * Callback that receives the EditionsGridFragmentBase instance that changed.
	 */
	public void onEditionsGridViewChanged(EditionsGridFragmentBase holder);
}
