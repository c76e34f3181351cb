/*
 * Boots a fresh in-memory store and checks SaveData's record numbering: addRecord appends records
 * from 0, loadRecord and saveRecord address them by number, and both give false for a number not
 * yet added.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SaveDataTest {

	private static void set(String name, int score, boolean sound) {
		SaveData.playerName = name;
		SaveData.score = score;
		SaveData.soundOn = sound;
	}

	private static void assertRecord(int record, String name, int score, boolean sound) {
		set(null, -1, !sound);
		assertTrue(SaveData.loadRecord(record));
		assertEquals(name, SaveData.playerName);
		assertEquals(score, SaveData.score);
		assertEquals(sound, SaveData.soundOn);
	}

	@Test
	public void recordsAreAddedLoadedAndOverwrittenByNumber() throws Exception {
		Phone.boot();
		assertFalse(SaveData.loadRecord(0));
		set("ANNA", 40, true);
		assertTrue(SaveData.addRecord());
		set("BOB", 7, false);
		assertTrue(SaveData.addRecord());
		assertRecord(0, "ANNA", 40, true);
		assertRecord(1, "BOB", 7, false);

		set("CARL", 90, false);
		assertTrue(SaveData.saveRecord(0));
		assertRecord(0, "CARL", 90, false);
		assertRecord(1, "BOB", 7, false);
		assertFalse(SaveData.saveRecord(2));
		assertFalse(SaveData.loadRecord(2));
	}
}
