/*
 * Base class for the window tests. Before each test it builds a vTuningOptimiser on the event
 * thread and takes the ResultsDisplay from the EAST slot of its BorderLayout; after each test it
 * disposes every frame. The helpers enter scales, pick choices and read tabs, tables, stored maps
 * and the spinner.
 */
package renbeMex;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Frame;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.junit.After;
import org.junit.Before;

/** Starts the real window for each test and drives it as a user does, under an X display. */
public abstract class TuningWindow
{
	/**
	 * The equal-tempered C4, nine semitones below A4 at 440 Hz. E is the tolerance used for every
	 * double comparison.
	 */
	static final double C4 = 261.6255653;
	static final double E = 1e-6;

	vTuningOptimiser app;
	vTuningOptimiser.ResultsDisplay ui;

	static void edt(Runnable r) throws Throwable
	{
		// invokeAndWait wraps any exception or failed assertion from the task, so rethrowing the
		// cause lets JUnit report the real failure.
		try { SwingUtilities.invokeAndWait(r); }
		catch (InvocationTargetException e) { throw e.getCause(); }
	}

	@Before public void start() throws Throwable
	{
		edt(() -> {
			app = new vTuningOptimiser();
			ui = (vTuningOptimiser.ResultsDisplay)((BorderLayout)app.getContentPane().getLayout()).getLayoutComponent(BorderLayout.EAST);
		});
	}

	@After public void stop() throws Throwable
	{
		// This also closes the tutorial and temperament windows that some tests open.
		edt(() -> { for (Frame f : Frame.getFrames()) f.dispose(); });
	}

	/** Selects an item and hands the ItemEvent to the Choice's own listeners, as the toolkit does. */
	static void pick(Choice c, String item)
	{
		// Choice.select does not notify listeners, so the event is delivered to them by hand.
		c.select(item);
		for (ItemListener l : c.getItemListeners())
			l.itemStateChanged(new ItemEvent(c, ItemEvent.ITEM_STATE_CHANGED, item, ItemEvent.SELECTED));
	}

	void enter(String temperament, String key, int octaves)
	{
		ui.temperament.select(temperament);
		ui.keySignature.select(key);
		// The octave choice is indexed from zero, so n octaves means index n-1.
		ui.octaveNumber.select(octaves - 1);
		ui.enter.doClick();
	}

	void display(String temperament, String key)
	{
		enter(temperament, key, 1);
		ui.display.doClick();
	}

	static JTabbedPane tabs() { return vTuningOptimiser.tabPane; }
	static vTuningGraph graph(int i) { return (vTuningGraph)tabs().getComponentAt(i); }
	static TableModel table(int i) { return graph(i).Data.tableau.getModel(); }
	static TreeMap stored(int i) { return vTuningOptimiser.allMaps.getMap(i); }
	static double spinner() { return ((Double)vTuningOptimiser.spinner.getValue()).doubleValue(); }

	static Note note(Map m, String name)
	{
		// Notes are matched by their display name, such as "E4". When no note has that name, the
		// method returns null.
		for (Object n : m.keySet()) if (n.toString().equals(name)) return (Note)n;
		return null;
	}

	static double cents(Map m, String name) { return ((Double)m.get(note(m, name))).doubleValue(); }

	static JFrame frame(String title)
	{
		for (Frame f : Frame.getFrames()) if (f.isDisplayable() && title.equals(f.getTitle())) return (JFrame)f;
		return null;
	}
}
