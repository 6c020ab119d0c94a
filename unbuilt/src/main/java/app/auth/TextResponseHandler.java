/*
 * Decodes a byte response body as UTF-8 text and hands it to the subclass. An unsupported charset
 * is reported through onError with the exception message and simple class name.
 */
package app.auth;

import java.io.UnsupportedEncodingException;

public abstract class TextResponseHandler extends HttpResponseReader {
    public final String charset;

    public TextResponseHandler() {
        this.charset = "utf-8";
    }

    public abstract void onTextReceived(String text);

    @Override
    public void onSuccess(byte[] byteData) {
        try {
            String text = new String(byteData, charset);
            onTextReceived(text);
        } catch (UnsupportedEncodingException e) {
            onError(e.toString(), e.getClass().getSimpleName());
        }
    }
}
