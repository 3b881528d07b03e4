import javax.microedition.rms.RecordStore;

/** 
 * An Action that hides the confirmation dialog and returns the player to the main map screen.
 * Also provides static helpers for reading record stores.
 */
public class StorageHelper implements Action {

	// Action constructor.
	StorageHelper(SmsSender owner) {
	}

	// Hides the dialog and activates the game map scene.
	public final void perform() {
		Dialog2.hide();
		GameCanvas.mapScene.activate();
	}
	
	public StorageHelper() {
	}
	
	/**
	 * Reads raw bytes from a named record store.
	 *
	 * @param recordName the record store name
	 * @return the record data or null
	 */
	public static byte[] readRecord(String recordName) {
		try {
			RecordStore recordStore = RecordStore.openRecordStore(recordName, false);
			// Only record id 1 is read. Opening with false throws when the store is absent, and
			// the catch turns that into null.
			byte[] data = recordStore.getRecord(1);
			recordStore.closeRecordStore();
			return data;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Reads a string value from the record store.
	 *
	 * @param recordName the record name
	 * @return the stored string or null
	 */
	public static String readString(String recordName) {
		byte[] data = readRecord(recordName);
		if (data == null) {
			return null;
		}
		String value = null;
		try {
			// Decodes as UTF-8, falling back to the platform default encoding if UTF-8 is
			// unsupported.
			value = new String(data, "UTF-8");
		} catch (Exception e) {
			value = new String(data);
		}
		return value;
	}

	/**
	 * Reads an integer value from the record store.
	 *
	 * @param recordName the record name
	 * @return the parsed integer or 0
	 */
	public static int readInt(String recordName) {
		String value = readString(recordName);
		if (value == null) {
			return 0;
		}
		// Non-numeric text throws NumberFormatException. Only a missing record returns 0.
		return Integer.parseInt(value);
	}

}
