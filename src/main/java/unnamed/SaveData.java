/*
 * Stores the static fields playerName, score and soundOn as one RMS record, written as a UTF
 * string, an int and a boolean in that order. addRecord appends a new record, saveRecord
 * overwrites one and loadRecord reads one back into the statics. Callers pass zero-based numbers,
 * which are turned into RMS record IDs starting at 1. Each call opens and closes the store, and
 * returns false after any exception.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/**
 * SaveData class
 * Saves player records (name, score and a flag) in the persistent memory with RMS API
 */


public final class SaveData {
	
	private static String recordStoreName = "auryds0321";
	
	public static String playerName = null;
	public static int score = 0;
	public static boolean soundOn = true;
	
	
	public static boolean addRecord() {		
		RecordStore rs = null;
		
		try {
			rs = RecordStore.openRecordStore(recordStoreName, true);
			
 			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
 			byte[] dataRecord;
 			// playerName must be non-null here; writeUTF throws otherwise, and the method returns
 			// false.
 			dos.writeUTF(playerName);
 			dos.writeInt(score);
 			dos.writeBoolean(soundOn);
 			dos.close();
 			dataRecord = baos.toByteArray();
 			// RMS gives record IDs from 1, so in a new store the first record added is read by
 			// loadRecord(0).
 			rs.addRecord(dataRecord, 0, dataRecord.length);
		}
		catch (Exception e){
			e.printStackTrace();
			return false;
		}
		finally {
			closeStore(rs);
		}
		return true;
	}
	
    public static boolean loadRecord(int recordNumber) {
          
	    RecordStore rs = null;
	          
	    try {
	        // Does not create the store: if it is missing, opening throws and the method returns
	        // false.
	        rs = RecordStore.openRecordStore(recordStoreName, false);
	        DataInputStream dis = null;
	        byte[] buffer = null;
	        
	        buffer = rs.getRecord(recordNumber + 1);
	        dis = new DataInputStream(new ByteArrayInputStream(buffer));
	        
	        // Reads must follow the write order of addRecord and saveRecord, or the fields decode
	        // wrongly.
	        playerName = dis.readUTF();
	        score = dis.readInt();
	        soundOn = dis.readBoolean();

	        dis.close();
	    }
	    catch (Exception e) {
	       e.printStackTrace();
	       return false;
	    }
	    finally {
	        closeStore(rs);
	    }
	        
	    return true;
    }
    
    
    public static boolean saveRecord(int recordNumber) {
		
		RecordStore rs = null;
		
		try {
			rs = RecordStore.openRecordStore(recordStoreName, true);
			
 			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
 			byte[] dataRecord;
 			dos.writeUTF(playerName);
 			dos.writeInt(score);
 			dos.writeBoolean(soundOn);
 			dos.close();
 			dataRecord = baos.toByteArray();
 			// setRecord needs an existing ID. For example, saveRecord(0) on an empty store throws
 			// and returns false.
 			rs.setRecord(recordNumber + 1, dataRecord, 0, dataRecord.length);
		}
		catch (Exception e){
			e.printStackTrace();
			
			return false;
		}
		finally {
			closeStore(rs);
		}
		return true;
	}

	/**
	 * Errors are only printed, so closing in finally never changes the returned result.
	 */
	private static void closeStore(RecordStore rs) {
		try {
			if (rs != null) {
				rs.closeRecordStore();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
