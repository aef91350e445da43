package app.util;

/**
 * Receives the result code of a dialog's button (or of the back key).
 */
public interface DialogListener {
	void onOptionSelected(int option);
}
