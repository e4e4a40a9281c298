/*
 * Keeps string settings in one RMS record store, one record per key in the form "#key#value". get
 * scans every record for the key. set rewrites the matching records or, when none match, appends a
 * new one through insertRecord. Each call opens and closes the store itself.
 */
package unnamed;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class Storage {

    private static String recordStoreName = "BloglinesConfiguration";
    private static RecordStore store;

    private Storage() {
    }

    /**
     * Retrieve configuration data from the RecordStore
     */
    public static String get(String key) {

        // An absent key returns "0"; a record-store error returns null.
        String value = "0";
        try {

            store = RecordStore.openRecordStore(recordStoreName, true);
            int numRecs = store.getNumRecords();

            // Record ids are taken as 1..numRecs, and when several records match, the last one
            // wins.
            for (int i = 1; i <= numRecs; i++) {

                //compare 
                String compKey = "#" + key + "#";
                byte[] buffer = store.getRecord(i);

                String incomingRS = new String(buffer);

                //check if the key exists
                if (incomingRS.indexOf(compKey) >= 0) {

                    // The value is everything after the first "#key#", so record "#volume#7" with
                    // key "volume" yields "7".
                    value = incomingRS.substring(incomingRS.indexOf(compKey) + compKey.length());

                }
            }

            store.closeRecordStore();
            return (value);

        } catch (RecordStoreException rse) {
        }
        return null;
    }

    /**
     * Updates the value from the recordStore and saves the configuration
     */
    public static String set(String key, String value) {

        String saveString = "";
        try {
            store = RecordStore.openRecordStore(recordStoreName, true);

            int numRecs = store.getNumRecords();
            for (int i = 1; i <= numRecs; i++) {

                //compare 
                String compKey = "#" + key + "#";
                byte[] buffer = store.getRecord(i);

                String incomingRS = new String(buffer);

                //check if the key exists
                if (incomingRS.indexOf(compKey) >= 0) {
                    saveString = "#" + key + "#" + value;
                    store.setRecord(i, saveString.getBytes(), 0, saveString.getBytes().length);
                }
            }

            store.closeRecordStore();

            // There is no record to update, so create one 
            if (saveString == "") {
                insertRecord(key, value);
            }
            // Returns "" on success or the RecordStoreException message on failure, as
            // insertRecord does.
            return ("");

        } catch (RecordStoreException rse) {
            return (rse.getMessage());
        }
    }

    private static String insertRecord(String key, String value) {


        try {
            store = RecordStore.openRecordStore(recordStoreName, true);

            String saveString = "#" + key + "#" + value;
            store.addRecord(saveString.getBytes(), 0, saveString.getBytes().length);

            store.closeRecordStore();
            return ("");

        } catch (RecordStoreException rse) {
            return (rse.getMessage());
        }
    }
}
