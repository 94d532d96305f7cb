/*
 * These tests check MainActivity's name list and draw by clicking its buttons under Robolectric
 * and reading the list text view. Names survive between starts in the app's private file
 * MainActivity.FILENAME. Each test expects to begin with an empty list, so a second start within
 * one test shows what the first one saved. The draw tests go on to launch ResultActivity with an
 * intent and read its numbered result.
 */
package hk.peltavel.app.luckydraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.PrintWriter;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup() runs the activity through create, start and resume, so startup loading and the help
     * dialog have already happened.
     */
    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Every press also asserts that the activity cleared the name field after the click.
     */
    private void press(MainActivity activity, int button, String name) {
        ((TextView) activity.findViewById(R.id.nameEditText)).setText(name);
        activity.findViewById(button).performClick();
        assertEquals("", text(activity, R.id.nameEditText));
    }

    private String draw(Intent intent) {
        return text(Robolectric.buildActivity(ResultActivity.class, intent).setup().get(), R.id.resultTextView);
    }

    @Test
    public void startListsSavedNamesAndShowsHelp() throws Exception {
        assertEquals("", text(start(), R.id.nameListTextView));
        // The name is written straight into the saved file before a second start, to show that
        // startup reads it.
        PrintWriter writer = new PrintWriter(RuntimeEnvironment.getApplication()
                .openFileOutput(MainActivity.FILENAME, Context.MODE_PRIVATE));
        writer.println("Ann");
        writer.close();
        MainActivity activity = start();
        assertEquals("Ann\n", text(activity, R.id.nameListTextView));
        assertEquals("", text(activity, R.id.nameEditText));
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message))
                .getText().toString().startsWith("Lucky Draw 1.0:"));
    }

    @Test
    public void addTrimsAndIgnoresBlankAndRepeatedNames() {
        MainActivity activity = start();
        press(activity, R.id.addButton, "Ann");
        // The stored form is the trimmed "Bob". The blank entry and the repeated "Ann" leave the
        // list unchanged, giving "Ann\nBob\n".
        press(activity, R.id.addButton, "  Bob ");
        press(activity, R.id.addButton, "   ");
        press(activity, R.id.addButton, "Ann");
        assertEquals("Ann\nBob\n", text(activity, R.id.nameListTextView));
    }

    @Test
    public void deleteRemovesOnlyAListedName() {
        MainActivity activity = start();
        press(activity, R.id.addButton, "Ann");
        press(activity, R.id.addButton, "Bob");
        // "Carl" is not listed, so nothing changes. " Ann " is trimmed before matching, so it
        // removes "Ann".
        press(activity, R.id.deleteButton, "Carl");
        press(activity, R.id.deleteButton, " Ann ");
        assertEquals("Bob\n", text(activity, R.id.nameListTextView));
    }

    @Test
    public void resetEmptiesTheList() {
        MainActivity activity = start();
        press(activity, R.id.addButton, "Ann");
        press(activity, R.id.resetButton, "");
        assertEquals("", text(activity, R.id.nameListTextView));
        // A fresh start is also empty, so reset clears the saved file as well as the view.
        assertEquals("", text(start(), R.id.nameListTextView));
    }

    @Test
    public void nextStartListsWhatTheLastOneLeft() {
        MainActivity first = start();
        press(first, R.id.addButton, "Ann");
        press(first, R.id.addButton, "Bob");
        press(first, R.id.deleteButton, "Ann");
        assertEquals("Bob\n", text(start(), R.id.nameListTextView));
    }

    @Test
    public void drawNumbersEveryNameOnce() {
        MainActivity activity = start();
        press(activity, R.id.addButton, "Ann");
        press(activity, R.id.addButton, "Bob");
        activity.findViewById(R.id.drawButton).performClick();
        // The intent that the draw button fired is replayed into ResultActivity. Two names give
        // exactly two valid numbered orders.
        String result = draw(shadowOf(activity).getNextStartedActivity());
        assertTrue(result, result.equals("1. Ann\n2. Bob\n") || result.equals("1. Bob\n2. Ann\n"));
    }

    @Test
    public void drawsComeOutInDifferentOrders() {
        // The intent is built directly with the "nameList" extra, so no MainActivity is needed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class)
                .putStringArrayListExtra("nameList", new java.util.ArrayList<String>(
                        Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I", "J")));
        HashSet<String> results = new HashSet<String>();
        for (int i = 0; i < 5; i++) {
            results.add(draw(intent));
        }
        // Ten names have 10! = 3,628,800 orders. If the order is uniformly random, the chance that
        // all five draws match is (1/3,628,800)^4, so this test should almost never fail by
        // chance.
        assertTrue(results.size() > 1);
    }
}
