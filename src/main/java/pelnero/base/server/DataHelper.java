/*
 * Shared observable that results are broadcast through, created lazily.
 */
package pelnero.base.server;

import java.util.Observable;

/**
 * App-wide observable singleton.
 */
public class DataHelper extends Observable {

    /**
     * Volatile, so a thread that sees a non-null value without taking the lock also sees a fully
     * built instance.
     */
    private volatile static DataHelper uniqueInstance;

    public static DataHelper getInstance() {
        // Double check singleton
        if (uniqueInstance == null) {
            synchronized (DataHelper.class) {
                if (uniqueInstance == null) {
                    uniqueInstance = new DataHelper();
                }
            }
        }
        return uniqueInstance;
    }

}
