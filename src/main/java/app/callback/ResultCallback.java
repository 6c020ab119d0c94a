/*
 * Callback contract that reports success, or failure with one of the listed integer error codes.
 */
package app.callback;

public interface ResultCallback {
	final static int NO_NET = 0;
	final static int NET_ERROR = 1;
	final static int RESULT_ERROR = 2;
	final static int NOT_SATISFY = 3;
	final static int REQUEST_LIMIT = 4;

	public void onSuccess();

	public void onFail(int errorType);
}
