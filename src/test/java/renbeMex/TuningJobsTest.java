/*
 * End-to-end tests that run on the event thread, press the real buttons, menus and choices, and
 * then read both the visible table models and the maps kept in vTuningOptimiser.allMaps. Indexes
 * such as stored(0) and graph(0) assume that each test starts from the fresh window built in
 * TuningWindow, with no tabs open. Tabs and stored maps are expected to stay aligned index for
 * index when maps are displayed, duplicated or deleted.
 */
package renbeMex;

import static org.junit.Assert.*;

import java.util.Map;
import java.util.TreeMap;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import org.junit.Test;

/** One test a job, through the window. */
public class TuningJobsTest extends TuningWindow
{
	@Test public void enterMapping() throws Throwable
	{
		edt(() -> {
			// Two octaves of a seven-note key give 14 rows, from C4 up to B5.
			enter("Just", "C major", 2);
			TableModel t = ui.tableau.getModel();
			assertEquals(14, t.getRowCount());
			assertEquals("C4", t.getValueAt(0, 0).toString());
			assertEquals("B5", t.getValueAt(13, 0).toString());
			for (int i = 0; i < 14; i++) assertEquals(0, t.getValueAt(i, 1));
			// In Just, D4 comes out at 294.344 Hz, about 4 cents above the equal-tempered 293.665,
			// even though its cents column reads 0.
			assertEquals("294.344", t.getValueAt(1, 2));
			assertEquals("326.973", t.getValueAt(2, 2));
			// Row 9 is E5 (rows 7, 8, 9 are C5, D5, E5), and it must be exactly twice row 2, which
			// is E4.
			assertEquals(2 * ((Note)t.getValueAt(2, 0)).getFrequency(), ((Note)t.getValueAt(9, 0)).getFrequency(), E);
		});
	}

	@Test public void imposeFrequency() throws Throwable
	{
		edt(() -> {
			enter("Equal", "C major", 1);
			// Imposing a frequency takes four steps in order: open step 1, pick the note, enter
			// the value, then submit.
			ui.step1Button.doClick();
			ui.noteChoice.select("C4");
			ui.imposeText.setText("264");
			ui.submit.doClick();
			TableModel t = ui.tableau.getModel();
			// Row 5 is A4. Setting C4 to 264 scales every row by the same ratio: 440 × 264 /
			// 261.6256 gives 443.993.
			assertEquals("443.993", t.getValueAt(5, 2));
			assertEquals(264 / C4 * 329.6275569, ((Note)t.getValueAt(2, 0)).getFrequency(), E);
			assertEquals(264.0, note(app.map_display, "C4").getFrequency(), E);
			// The field rewrites 1000 as "1,000" when it loses focus.
			ui.step1Button.doClick();
			ui.noteChoice.select("C4");
			// setValue hands the field a number directly, so submit must accept a value that does
			// not come from text typed into the field.
			ui.imposeText.setValue(new Double(1000));
			ui.submit.doClick();
			assertEquals(1000.0, note(app.map_display, "C4").getFrequency(), E);
		});
	}

	@Test public void editCentsAndHertz() throws Throwable
	{
		edt(() -> {
			enter("Equal", "C major", 1);
			TableModel t = ui.tableau.getModel();
			// A Double written to column 1 is read as cents: D4 moves 10 cents away from its
			// equal-tempered 293.665 Hz.
			t.setValueAt(new Double(10), 1, 1);
			assertEquals(vTemp.toHertz(10, 293.6647679), ((Note)t.getValueAt(1, 0)).getFrequency(), E);
			// A String written to column 2 is read as hertz. 300 Hz against E4's 329.628 Hz is
			// about -163 cents; the table shows the rounded figure, while the map keeps the exact
			// one.
			t.setValueAt("300", 2, 2);
			assertEquals(vTuningOptimiser.roundValue(vTemp.toCents(329.6275569, 300)), t.getValueAt(2, 1));
			assertEquals(vTemp.toCents(329.6275569, 300), cents(app.map_display, "E4"), E);
		});
	}

	@Test public void displayMap() throws Throwable
	{
		edt(() -> {
			enter("Equal", "C major", 1);
			ui.tableau.getModel().setValueAt(new Double(10), 1, 1);
			JFrame entry = ui.frame;
			// The temperament choice is changed after enter, but the stored map is still labelled
			// Equal major, so display uses the temperament that was entered.
			ui.temperament.select("Just");
			ui.display.doClick();
			assertFalse(entry.isDisplayable());
			assertEquals(1, tabs().getTabCount());
			assertEquals("Map C major", tabs().getTitleAt(0));
			assertSame(app.map_display, stored(0));
			// The 10-cent edit on D4 gives a deviation of 3, where an untouched map gives 0.
			assertEquals(3, vTuningOptimiser.getMapDeviation(stored(0)));
			assertEquals("Equal major", vTuningOptimiser.allMaps.getMapTemp(0).toString());
			assertEquals(7, table(0).getRowCount());
			// The displayed table holds cents as whole numbers, which is why it is compared with
			// the int 10.
			assertEquals(10, table(0).getValueAt(1, 1));
		});
	}

	@Test public void editDisplayedTable() throws Throwable
	{
		edt(() -> {
			display("Equal", "C major");
			assertEquals(0, vTuningOptimiser.getMapDeviation(stored(0)));
			// Editing the displayed table writes through to the stored map, both its cents and the
			// frequency of the note.
			table(0).setValueAt(new Double(10), 1, 1);
			assertEquals(10.0, cents(stored(0), "D4"), E);
			assertEquals(vTemp.toHertz(10, 293.6647679), note(stored(0), "D4").getFrequency(), E);
			assertEquals(3, vTuningOptimiser.getMapDeviation(stored(0)));
		});
	}

	@Test public void otherTemperament() throws Throwable
	{
		edt(() -> {
			display("Equal", "C major");
			// Picking another temperament adds a new tab, selects it, and titles it without "Map".
			// The first tab keeps its own values.
			pick(ui.temperament_display, "Just");
			assertEquals(2, tabs().getTabCount());
			assertEquals(1, tabs().getSelectedIndex());
			assertEquals("C major", tabs().getTitleAt(1));
			assertEquals("Just major", vTuningOptimiser.allMaps.getMapTemp(1).toString());
			assertEquals(-14.0, cents(stored(1), "E4"), E);
			assertEquals(-16.0, cents(stored(1), "A4"), E);
			assertEquals(0.0, cents(stored(0), "E4"), E);
		});
	}

	@Test public void bestTemperamentTab() throws Throwable
	{
		edt(() -> {
			display("Equal", "C major");
			pick(ui.temperament_display, "Just");
			// The third tab adds the "(best temp.)" suffix and holds one entry for each of the
			// seven degrees.
			pick(ui.temperament_display, "Best Temperament");
			assertEquals(3, tabs().getTabCount());
			assertEquals(2, tabs().getSelectedIndex());
			assertEquals("C major(best temp.)", tabs().getTitleAt(2));
			assertEquals(7, stored(2).size());
			// A Just map, while the mapping choice has moved on to Equal.
			display("Just", "C major");
			ui.temperament.select("Equal");
			pick(ui.temperament_display, "Best Temperament");
			// That display creates tab 3, and the best-temperament pick creates tab 4, which is
			// labelled Just: the result follows the selected tab's map, not the current
			// temperament choice.
			assertEquals("Just major", vTuningOptimiser.allMaps.getMapTemp(4).toString());
			assertEquals(0, vTuningOptimiser.getMapDeviation(stored(4)));
		});
	}

	@Test public void referenceSpinner() throws Throwable
	{
		edt(() -> {
			display("Equal", "C major");
			vTuningOptimiser.spinner.setValue(new Double(270));
			// 270 Hz against C4 is a shift of about +54.5 cents, and every note is expected to
			// shift by that same amount.
			double shift = vTemp.toCents(C4, 270);
			assertEquals(270.0, vTuningOptimiser.allMaps.getMapRef(0), E);
			assertEquals(440 * 270 / C4, note(stored(0), "A4").getFrequency(), E);
			for (Object v : stored(0).values()) assertEquals(shift, ((Double)v).doubleValue(), E);
			// The second setting replaces the first shift rather than adding to it, so A4 scales
			// by 250/C4 alone.
			vTuningOptimiser.spinner.setValue(new Double(250));
			assertEquals(440 * 250 / C4, note(stored(0), "A4").getFrequency(), E);
			assertEquals(vTemp.toCents(C4, 250), cents(stored(0), "G4"), E);
		});
	}

	@Test public void resetSpinner() throws Throwable
	{
		edt(() -> {
			display("Equal", "C major");
			vTuningOptimiser.spinner.setValue(new Double(270));
			ui.reset.doClick();
			// Reset puts the reference back at C4's equal-tempered frequency and clears the shift
			// from every note.
			assertEquals(C4, spinner(), E);
			assertEquals(0.0, cents(stored(0), "A4"), E);
		});
	}

	@Test public void changeReference() throws Throwable
	{
		edt(() -> {
			display("Equal", "C major");
			// Picking E4 makes it the reference for both the graph and the storage. The spinner
			// then shows E4's frequency, and E4 itself reads 0 cents.
			pick(ui.referenceList, "E4");
			assertEquals("E4", graph(0).getReferenceName());
			assertEquals("E4", vTuningOptimiser.allMaps.getMapRefName(0));
			assertEquals(329.6275569, spinner(), E);
			assertEquals(0.0, cents(stored(0), "E4"), E);
		});
	}

	@Test public void deleteGraphic() throws Throwable
	{
		edt(() -> {
			display("Equal", "C major");
			display("Equal", "G major");
			display("Equal", "D major");
			// Deleting the middle tab shifts the later tab and its stored map down by one, which
			// leaves nothing stored at index 2.
			tabs().setSelectedIndex(1);
			app.menuDelete.doClick();
			assertEquals(2, tabs().getTabCount());
			assertEquals("Map D major", tabs().getTitleAt(1));
			assertEquals("D major", vTuningOptimiser.allMaps.getMapKey(1).toString());
			assertEquals(graph(1).map, stored(1));
			assertNull(stored(2));
			app.menuDelete.doClick();
			app.menuDelete.doClick();
			assertEquals(0, tabs().getTabCount());
			assertTrue(vTuningOptimiser.allMaps.isEmpty());
			// The display settings do nothing while no tab is left.
			vTuningOptimiser.spinner.setValue(new Double(270));
			pick(ui.Tuning, "Minimum St. deviation");
			pick(ui.temperament_display, "Just");
			pick(ui.referenceList, "C4");
			// With no tabs left, duplicating must not add anything.
			app.menuDuplicate.doClick();
			assertEquals(0, tabs().getTabCount());
		});
	}

	@Test public void temperamentTables() throws Throwable
	{
		edt(() -> {
			app.menuTemperament.doClick();
			JTabbedPane pane = (JTabbedPane)frame("All Temperament values (in cents)").getContentPane().getComponent(0);
			// The temperament window has one tab per mode. Each tab's panel holds the table as its
			// second component, with one column for the name and seven for the degrees.
			assertEquals(3, pane.getTabCount());
			String[] modes = {"major", "minor harmonic", "minor aeolian"};
			for (int i = 0; i < 3; i++)
			{
				assertEquals(modes[i], pane.getTitleAt(i));
				JTable t = (JTable)((JPanel)pane.getComponentAt(i)).getComponent(1);
				assertEquals(vTemp.ALL_MAJOR_TEMP_TABLE.size(), t.getRowCount());
				assertEquals(8, t.getColumnCount());
			}
			JTable major = (JTable)((JPanel)pane.getComponentAt(0)).getComponent(1);
			assertEquals("Just", major.getValueAt(2, 0));
			// Row 2 is Just, and its E column is 386 cents, which is the same -14 cents from equal
			// temperament that the other tests expect.
			assertEquals(386.0, major.getValueAt(2, 3));
			assertEquals("E", major.getColumnName(3));
		});
	}

	@Test public void tutorialPage() throws Throwable
	{
		edt(() -> app.menuWhatFor.doClick());
		// One-element arrays let the lambdas pass results out, because a lambda can only capture
		// effectively final locals.
		JEditorPane[] page = new JEditorPane[1];
		edt(() -> page[0] = (JEditorPane)((JScrollPane)frame("Tutorial and examples").getContentPane().getComponent(0)).getViewport().getView());
		String[] text = {""};
		// The page is polled up to 50 times, 100 ms apart. The sleep happens on the test thread,
		// so the event thread stays free to fill in the page.
		for (int i = 0; i < 50 && !text[0].contains("Enter a Mapping"); i++)
		{
			Thread.sleep(100);
			edt(() -> text[0] = page[0].getText());
		}
		assertTrue(text[0].contains("Enter a Mapping"));
		assertTrue(text[0].contains("-14 cents"));
	}

	@Test public void minimumStDeviation() throws Throwable
	{
		edt(() -> {
			enter("Equal", "C major", 1);
			TableModel t = ui.tableau.getModel();
			// D4 +10, E4 +18 and G4 -12 sum to 16, so the mean over the seven notes is 16/7, about
			// 2.29 cents.
			t.setValueAt(new Double(10), 1, 1);
			t.setValueAt(new Double(18), 2, 1);
			t.setValueAt(new Double(-12), 4, 1);
			ui.display.doClick();
			TreeMap before = new TreeMap(stored(0));
			double mean = 16.0 / 7;
			pick(ui.Tuning, "None");
			assertEquals(before, stored(0));
			// Minimum deviation subtracts the mean from every note, which brings the sum to 0, and
			// it moves the C4 reference by -mean cents.
			pick(ui.Tuning, "Minimum St. deviation");
			assertEquals(vTemp.toHertz(-mean, C4), spinner(), E);
			assertEquals(18 - mean, cents(stored(0), "E4"), E);
			assertEquals(-mean, cents(stored(0), "C4"), E);
			assertEquals(vTemp.toHertz(-mean, note(before, "G4").getFrequency()), note(stored(0), "G4").getFrequency(), E);
			double sum = 0;
			for (Object v : stored(0).values()) sum += ((Double)v).doubleValue();
			assertEquals(0.0, sum, E);
		});
	}

	@Test public void duplicateGraphic() throws Throwable
	{
		edt(() -> {
			display("Equal", "C major");
			display("Equal", "G major");
			tabs().setSelectedIndex(0);
			table(0).setValueAt(new Double(10), 1, 1);
			// The duplicate is inserted just after the selected tab, marked with "*", and
			// selected, so G major moves to index 2.
			app.menuDuplicate.doClick();
			assertEquals(3, tabs().getTabCount());
			assertEquals(1, tabs().getSelectedIndex());
			assertEquals("* Map C major", tabs().getTitleAt(1));
			assertEquals("Map G major", tabs().getTitleAt(2));
			assertEquals("G major", vTuningOptimiser.allMaps.getMapKey(2).toString());
			assertEquals(stored(0), stored(1));
			assertSame(stored(1), graph(1).map);
			// The copy is equal to the original but separate: edits in either one leave the other
			// unchanged.
			table(1).setValueAt(new Double(70), 1, 1);
			assertEquals(70.0, cents(stored(1), "D4"), E);
			assertEquals(10.0, cents(stored(0), "D4"), E);
			assertEquals(10.0, cents(graph(0).map, "D4"), E);
			assertEquals(10, table(0).getValueAt(1, 1));
			tabs().setSelectedIndex(0);
			table(0).setValueAt(new Double(-5), 2, 1);
			assertEquals(0.0, cents(stored(1), "E4"), E);
			assertEquals(0, table(1).getValueAt(2, 1));
		});
	}
}
