/*
 * Runnable that sends the query statistics held in IdRepository's twelve oaid, vaid and aaid
 * counters through IdRepository.idProvider.b with code 7, then zeroes them. When every counter is
 * zero, nothing is sent and the counters are left as they are.
 */
package app.oaid;

import android.content.ContentValues;

public final class IdUploadTask implements Runnable {

    public final IdRepository repository;

    public IdUploadTask(IdRepository idRepository) {
        this.repository = idRepository;
    }

    @Override
    public void run() {
        // Sum over all twelve counters; for example, oaidCallCount 3 with the rest 0 gives 3, so a
        // row is still sent, carrying zero counts for vaid and aaid.
        if (IdRepository.oaidCallCount + IdRepository.oaidNullCount + IdRepository.oaidAsyncCallCount + IdRepository.oaidAsyncNullCount
                + (IdRepository.vaidCallCount + IdRepository.vaidNullCount + IdRepository.vaidAsyncCallCount + IdRepository.vaidAsyncNullCount)
                + (IdRepository.aaidCallCount + IdRepository.aaidNullCount + IdRepository.aaidAsyncCallCount + IdRepository.aaidAsyncNullCount) > 0) {
            ContentValues[] valuesArray = new ContentValues[1];
            ContentValues values = new ContentValues();
            valuesArray[0] = values;
            values.put("oaid", IdRepository.buildStatValue(repository, IdRepository.oaidCallCount, IdRepository.oaidNullCount, IdRepository.oaidAsyncCallCount, IdRepository.oaidAsyncNullCount));
            values.put("vaid", IdRepository.buildStatValue(repository, IdRepository.vaidCallCount, IdRepository.vaidNullCount, IdRepository.vaidAsyncCallCount, IdRepository.vaidAsyncNullCount));
            values.put("aaid", IdRepository.buildStatValue(repository, IdRepository.aaidCallCount, IdRepository.aaidNullCount, IdRepository.aaidAsyncCallCount, IdRepository.aaidAsyncNullCount));
            IdRepository.idProvider.b(7, valuesArray);
            // The reset runs only after the b call returns; if that call throws, the counters keep
            // their values.
            IdRepository.oaidCallCount = 0;
            IdRepository.oaidNullCount = 0;
            IdRepository.oaidAsyncCallCount = 0;
            IdRepository.oaidAsyncNullCount = 0;
            IdRepository.vaidCallCount = 0;
            IdRepository.vaidNullCount = 0;
            IdRepository.vaidAsyncCallCount = 0;
            IdRepository.vaidAsyncNullCount = 0;
            IdRepository.aaidCallCount = 0;
            IdRepository.aaidNullCount = 0;
            IdRepository.aaidAsyncCallCount = 0;
            IdRepository.aaidAsyncNullCount = 0;
        }
    }
}
