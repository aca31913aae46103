/*
 * Checks the rules beneath the window's jobs. It covers scale frequencies for the minor tables,
 * how octave numbers roll over at C, how the map storage reindexes, how conversion between
 * temperaments works over two octaves, and how the best temperament is chosen for minor keys. The
 * last two tests build the window through TuningWindow and run on the event thread.
 */
package renbeMex;

import static org.junit.Assert.*;

import java.util.TreeMap;

import org.junit.Test;

/** The rules that the jobs rest on. */
public class TuningRulesTest extends TuningWindow
{
	@Test public void scaleFrequencyTakesEachMinorTable()
	{
		vTemp t = new vTemp();
		// G# minor harmonic in Just: B (316 against 300) and Fx (1088 against 1100, sounding as G4).
		double[] f = t.getScaleFrequency(Key.getKey("G# minor harmonic"), vTemp.JUST_MINOR_HARMONIC, 2);
		// Seven degrees over two octaves give 14 frequencies, and f[13] sits exactly an octave
		// above f[6].
		assertEquals(14, f.length);
		assertEquals(16.0, vTemp.toCents(246.9416506, f[2]), E);
		assertEquals(-12.0, vTemp.toCents(391.9954360, f[6]), E);
		assertEquals(2 * f[6], f[13], E);
		// D# minor aeolian in Pythagorean: E#, sounding as F3 (204 against 200), and C# (996 against 1000).
		f = t.getScaleFrequency(Key.getKey("D# minor aeolian"), vTemp.PYTH_MINOR_AEOLIAN, 1);
		assertEquals(4.0, vTemp.toCents(174.6141157, f[1]), E);
		assertEquals(-4.0, vTemp.toCents(277.1826310, f[6]), E);
	}

	@Test public void scaleNotesRollOverAtC()
	{
		// Octave numbers follow the letter, not the pitch. B#4 therefore sounds as 2 × C4, and Cb4
		// lies a semitone below C4.
		Note[] n = Note.getScaleNotes(Key.getKey("C# major"));
		assertEquals("C#4", n[0].toString());
		assertEquals("B#4", n[6].toString());
		assertEquals(2 * C4, n[6].getFrequency(), E);
		n = Note.getScaleNotes(Key.getKey("Cb major"));
		assertEquals("Cb4", n[0].toString());
		assertEquals(C4 * Math.pow(2, -1 / 12.0), n[0].getFrequency(), E);
		n = Note.getScaleNotes(Key.getKey("G major"));
		// G major begins below C4: the number changes from 3 to 4 at the letter C.
		assertEquals("B3", n[2].toString());
		assertEquals("C4", n[3].toString());
	}

	@Test public void storageReindexesOnInsertAndRemove()
	{
		vMapStorage s = new vMapStorage();
		Note ref = new Note("C", 4, C4);
		String[] names = {"C major", "G major", "D major"};
		for (int i = 0; i < 3; i++)
		{
			TreeMap m = new TreeMap();
			m.put(ref, new Double(i));
			s.addMap(m, vTemp.EQUAL_MAJOR, ref, Key.getKey(names[i]));
		}
		TreeMap x = new TreeMap();
		// Inserting at index 1 moves the former maps 1 and 2 up to 2 and 3. Their Double values
		// show which map is which.
		s.addMapAtIndex(x, vTemp.JUST_MAJOR, ref, Key.getKey("F major"), 1);
		assertEquals(4, s.MAP.size());
		assertSame(x, s.getMap(1));
		assertEquals("G major", s.getMapKey(2).toString());
		assertEquals(new Double(2), s.getMap(3).get(ref));
		// Removing shifts every later map down by one, so index 3 is then empty and returns null.
		s.removeMap(0);
		assertEquals("F major", s.getMapKey(0).toString());
		assertEquals("D major", s.getMapKey(2).toString());
		assertEquals(new Double(1), s.getMap(1).get(ref));
		assertNull(s.getIdentifier(3));
		s.removeMap(2);
		assertEquals(2, s.MAP.size());
		assertEquals("G major", s.getMapKey(1).toString());
	}

	@Test public void toTempWrapsAfterSevenDegrees() throws Throwable
	{
		edt(() -> {
			enter("Equal", "C major", 2);
			// Converting from Equal to Just repeats the deviations of the first octave in the
			// second: E5 gets -14 and B5 gets -12, just as E4 and B4 do.
			TreeMap m = new vTemp().toTemp(app.map_display, vTemp.EQUAL_MAJOR, vTemp.JUST_MAJOR);
			assertEquals(14, m.size());
			assertEquals(0.0, cents(m, "C5"), E);
			assertEquals(-14.0, cents(m, "E5"), E);
			assertEquals(-12.0, cents(m, "B5"), E);
			assertEquals(vTemp.toHertz(-14, 659.2551138), note(m, "E5").getFrequency(), E);
		});
	}

	@Test public void bestTemperamentOfMinorKeys() throws Throwable
	{
		edt(() -> {
			display("Just", "G# minor harmonic");
			assertEquals("Just minor harmonic", vTuningOptimiser.allMaps.getMapTemp(0).toString());
			// bestTemperament returns the temperament's name without the mode.
			assertEquals("Just", ui.bestTemperament(stored(0)));
			display("Equal", "D# minor aeolian");
			assertEquals("Equal", ui.bestTemperament(stored(1)));
			// Kirnberger II minor aeolian holds the Pythagorean values, and the first of equals wins.
			display("Kirnberger_II", "A minor aeolian");
			assertEquals("Pythagorean", ui.bestTemperament(stored(2)));
		});
	}
}
