/*
 * Runs the identifier queries carried by messages whose what is 11. It reads the id type and app
 * id from the message data, passes them to IdRepository.idProvider.a, and stores the returned
 * value in the IdRepository field for that type. After each such message it notifies on
 * IdRepository.lock, so a thread waiting on that lock can read the stored field.
 */
package app.oaid;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class IdHandler extends Handler {
    public IdHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 11) {
            int type = message.getData().getInt("type");
            String appId = message.getData().getString("appid");
            try {
                String value = IdRepository.idProvider.a(type, appId);
                // Type 0 is oaid, 1 vaid, 2 aaid, 3 udid, 4 guid and 5 serial; oaid and guid are
                // overwritten even with null, while the others keep their previous value when the
                // query returns null.
                if (type != 0) {
                    if (type != 1) {
                        if (type != 2) {
                            if (type != 3) {
                                if (type != 4) {
                                    if (type == 5 && value != null) {
                                        IdRepository.serial = value;
                                    }
                                } else {
                                    IdRepository.guid = value;
                                }
                            } else if (value != null) {
                                IdRepository.udid = value;
                            }
                        } else {
                            if (value != null) {
                                IdRepository.aaid = value;
                            }

                            IdRepository.recordQuery(10, IdRepository.aaid);
                        }
                    } else {
                        if (value != null) {
                            IdRepository.vaid = value;
                        }

                        IdRepository.recordQuery(9, IdRepository.vaid);
                    }
                } else {
                    IdRepository.oaid = value;
                    IdRepository.recordQuery(8, value);
                }
            } catch (Exception e) {
                e.toString();
            }

            // wake up the thread waiting for this query
            Object lock = IdRepository.lock;
            synchronized (lock) {
                lock.notify();
            }
        }

    }
}
