/*
 * Tests a window program that counts button presses, greets a name typed into its text field and
 * reports the timing of presses. Each test builds a frame with the shared helpers, then sends
 * events straight to its components and checks the text area. The close test runs this class's own
 * main in a second JVM, so the program can end that JVM without ending the test run.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class TestActionEventTest {
	// Started in a child JVM by the close test: opens the program's window, then closes it.
	public static void main(String[] args) {
		TestActionEvent.main(args);
		TestActionEvent f = showing();
		f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING));
	}

	/**
	 * Searches every frame in this JVM and returns the first showing one of the program's type, or
	 * null when none is showing.
	 */
	static TestActionEvent showing() {
		for (Frame f : Frame.getFrames()) {
			if (f instanceof TestActionEvent && f.isShowing()) {
				return (TestActionEvent) f;
			}
		}
		return null;
	}

	static TestActionEvent started() {
		TestActionEvent f = new TestActionEvent();
		f.init();
		return f;
	}

	static void fire(Component c, long when) {
		// The event's timestamp is set from the argument, so tests can fake press intervals
		// without waiting in real time.
		c.dispatchEvent(new ActionEvent(c, ActionEvent.ACTION_PERFORMED, "", when, 0));
	}

	@Test
	public void mainShowsTheWindow() {
		TestActionEvent.main(new String[0]);
		TestActionEvent f = showing();
		try {
			assertEquals("ActionEventのテスト", f.getTitle());
			assertEquals(new Dimension(400, 300), f.getSize());
			BorderLayout layout = (BorderLayout) f.getLayout();
			assertEquals(f.button, layout.getLayoutComponent(BorderLayout.SOUTH));
			assertEquals(f.textarea, layout.getLayoutComponent(BorderLayout.CENTER));
			Panel p = (Panel) layout.getLayoutComponent(BorderLayout.NORTH);
			assertEquals("名前：", ((Label) p.getComponent(0)).getText());
			assertEquals(f.textfield, p.getComponent(1));
		} finally {
			f.dispose();
		}
	}

	@Test
	public void enteringANameGreetsAndRestartsTheCount() {
		TestActionEvent f = started();
		fire(f.button, 0);
		fire(f.button, 1000);
		f.textfield.setText("Taro");
		fire(f.textfield, 1500);
		fire(f.button, 2000);
		// The two presses before the name give 0 and 1, and entering the name writes the greeting
		// and starts the count again at 0.
		assertEquals("0 1 Taroさん 下のボタンを1秒間隔で11回押してください 0 ", f.textarea.getText());
	}

	@Test
	public void elevenPressesGiveMeanAndSampleDeviation() {
		TestActionEvent f = started();
		f.textfield.setText("Taro");
		// The eleven presses at 0 to 10500 leave ten gaps, nine near one second and one of 1.5 s,
		// which sum to 10.5 s for a mean of 1.05; squared deviations of 245000 ms² over nine give
		// about 0.1649 s, and the twelfth press starts a new count.
		for (long when : new long[] { 0, 1000, 2100, 3000, 4000, 5000, 6000, 7000, 8000, 9000, 10500, 11000 }) {
			fire(f.button, when);
		}
		assertEquals("0 1 2 3 4 5 6 7 8 9 10 \nTaro:平均値1.05:標準偏差0.1649\n0 ", f.textarea.getText());
	}

	@Test
	public void closingTheWindowEndsTheProgram() throws Exception {
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), "TestActionEventTest").inheritIO().start();
		// Waits up to ten seconds for the child JVM to exit after its window closes.
		boolean ended = p.waitFor(10, TimeUnit.SECONDS);
		// Kills the child if it is still running, so a hung window cannot outlive the test.
		p.destroyForcibly();
		assertTrue(ended);
		assertEquals(0, p.exitValue());
	}
}
