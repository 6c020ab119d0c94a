/*
 * On any change notification it asks IdRepository to refresh the identifier for its stored type
 * and key; the null Handler passed to super means onChange is not posted to a Looper.
 */
package app.oaid;

import android.database.ContentObserver;

public final class IdChangeObserver extends ContentObserver {
    public final IdRepository repository;
    public final String propKey;
    public final int idType;

    public IdChangeObserver(IdRepository repository, int idType, String propKey) {
        super(null);
        this.repository = repository;
        this.idType = idType;
        this.propKey = propKey;
    }

    @Override
    public void onChange(boolean selfChange) {
        if (this.repository != null) IdRepository.refreshId(this.idType, this.propKey);
    }
}
