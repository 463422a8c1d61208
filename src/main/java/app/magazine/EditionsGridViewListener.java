package app.magazine;

public interface EditionsGridViewListener {

	/**
	 * Callback that receives the GeneratedEditionsGridFragment instance that changed.
	 */
	public void onEditionsGridViewChanged(GeneratedEditionsGridFragment holder);
}
