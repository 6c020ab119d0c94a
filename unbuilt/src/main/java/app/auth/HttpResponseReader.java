/*
 * Reads an HTTP or HTTPS response and sends it to one of two abstract callbacks. A 2xx code sends
 * the whole body to onSuccess. Any other code, or a failed read, goes to onError with a message
 * and a code. Both paths buffer the connection's input stream, drain it through readAllBytes and
 * close it in a finally block. The plain path catches every Exception, while the secure path
 * catches only IO failures.
 */
package app.auth;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;

import javax.net.ssl.HttpsURLConnection;

public abstract class HttpResponseReader {

    public HttpResponseReader() {
    }

    public abstract void onSuccess(byte[] resp);

    public abstract void onError(String msg, String code);

    public void readResponse(HttpURLConnection urlConnection) {
        BufferedInputStream inStream = null;
        try {
            int resCode = urlConnection.getResponseCode();
            String errMsg;

            // The 2xx range covers 200 through 299. For example, 204 still reads the body, which
            // may be empty, while 304 goes to onError.
            if (resCode >= 200 && resCode < 300) {
                String contentType = urlConnection.getContentType();
                int contentLength = urlConnection.getContentLength();
                new o1_2(contentType, contentLength);
                inStream = new BufferedInputStream(urlConnection.getInputStream());
                onSuccess(readAllBytes(inStream));
                return;
            }
            // Both onError arguments carry the numeric code as text, e.g. 404 gives "404" and
            // "404".
            errMsg = resCode + "";
            onError(errMsg, "" + resCode);
        } catch (Exception e) {
            // This also catches the UncheckedIOException from readAllBytes and anything thrown by
            // onSuccess itself, so onError can run after onSuccess has partly run.
            onError(e.toString(), e.getClass().getSimpleName());
        } finally {
            // inStream stays null on the error-code path and when getInputStream throws, so only a
            // stream that was actually opened gets closed.
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Only IOException is caught here, including one wrapped by readAllBytes. Other runtime
     * exceptions from the connection or the callbacks propagate to the caller.
     */
    public void readSecureResponse(HttpsURLConnection urlConnection) {
        BufferedInputStream inStream = null;
        try {
            int resCode = urlConnection.getResponseCode();
            String errMsg;
            // The same 2xx range, inverted. For example, 301 gives the message "Bad Response
            // Code301" with no space, and the code "301".
            if (resCode < 200 || resCode >= 300) {
                errMsg = "Bad Response Code" + resCode;
                onError(errMsg, resCode + "");
                return;
            }
            String contentType = urlConnection.getContentType();
            int contentLength = urlConnection.getContentLength();
            new o1_2(contentType, contentLength);
            inStream = new BufferedInputStream(urlConnection.getInputStream());
            onSuccess(readAllBytes(inStream));
        } catch (IOException e) {
            onError(e.toString(), e.getClass().getSimpleName());
        } catch (UncheckedIOException e) {
            // readAllBytes wraps read failures, so unwrapping here reports the underlying
            // IOException's text and class name, the same way the IOException branch does.
            IOException cause = e.getCause();
            onError(cause.toString(), cause.getClass().getSimpleName());
        } finally {
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 读取流
     */
    public static byte[] readAllBytes(BufferedInputStream inStream) {
        // Never returns null. An empty stream yields an empty array, and a read failure throws an
        // UncheckedIOException.
        byte[] result = new byte[0];
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            // Reads in 2048-byte chunks. A read can return fewer bytes, so only the first len
            // bytes of the buffer are copied each time.
            byte[] buffer = new byte[2048];
            int len;
            while ((len = inStream.read(buffer, 0, buffer.length)) != -1) {
                byteArrayOutputStream.write(buffer, 0, len);
            }
        } catch (IOException e) {
            // Rethrown unchecked so the method needs no throws clause; readSecureResponse unwraps
            // it, and readResponse catches it as a plain Exception.
            throw new UncheckedIOException(e);
        } finally {
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.flush();
                    byteArrayOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The output stream is created before any read, so it is non-null here. Calling
        // toByteArray after close still returns everything that was written.
        if (byteArrayOutputStream != null) {
            result = byteArrayOutputStream.toByteArray();
        }
        return result;
    }
}
