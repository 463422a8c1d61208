/*
 * Callback interface that receives the EditionsGridFragment instance that changed.
 */
package app.magazine;

public interface EditionsGridListener {

	public void onEditionsGridChanged(EditionsGridFragment holder);
}
