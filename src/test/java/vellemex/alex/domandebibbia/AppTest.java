/*
 * Robolectric tests for a quiz app made of a menu, MainActivity, and two question pages, Page1 and
 * Page2. Each test writes the two score counters into the app's default shared preferences, builds
 * an activity, clicks its views and then checks the intent it started, the alert dialog it showed
 * or the counters it displays. Questions and answers are looked up in string resources by name, so
 * the tests work for whichever question a page picks.
 */
package vellemex.alex.domandebibbia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Page1 reads the strings r<n>..., Page2 the strings rv<n>... */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * The order matters: menuButtonsZeroCountersAndOpenTheirPage pairs index 0 with the inizia
     * button and index 1 with the vecchio button.
     */
    private static final Class<?>[] PAGES = {Page1.class, Page2.class};
    /**
     * Same order as the "ABC" suffixes that answer() appends to the resource names.
     */
    private static final int[] ANSWERS = {R.id.risA, R.id.risB, R.id.risC};

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * These are the same preferences the pages read. A right answer turns "2 1" into "3 1", so
     * "key" counts right answers and "key2" counts wrong ones.
     */
    private final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(app);

    /**
     * getIdentifier gives 0 for a name with no resource, and getString(0) then throws, so a bare
     * call to this method checks that the string exists.
     */
    private String string(String name) {
        return app.getString(app.getResources().getIdentifier(name, "string", app.getPackageName()));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String counters(Activity page) {
        return text(page, R.id.ncorrette) + " " + text(page, R.id.nsbagliate);
    }

    private Activity open(Class<?> activity, Intent intent) {
        return Robolectric.buildActivity(activity.asSubclass(Activity.class), intent).setup().get();
    }

    /**
     * The seeds 2 and 1 make both a reset to 0 and an increment visible. commit() writes before
     * returning, so the activity reads the new values when it is created.
     */
    private Activity openWithCounters(Class<?> activity) {
        sp.edit().putInt("key", 2).putInt("key2", 1).commit();
        return open(activity, null);
    }

    /**
     * Each call takes the next intent off the shadow's queue, so two calls return two different
     * starts.
     */
    private static String started(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launcherOpensMenuWithBothButtons() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), app.getPackageManager().resolveActivity(launch, 0).activityInfo.name);
        Activity menu = open(MainActivity.class, launch);
        assertEquals("Inizia", text(menu, R.id.inizia));
        assertEquals("Vecchio Testamento", text(menu, R.id.vecchio));
    }

    @Test
    public void menuButtonsZeroCountersAndOpenTheirPage() {
        int[] buttons = {R.id.inizia, R.id.vecchio};
        for (int i = 0; i < buttons.length; i++) {
            Activity menu = openWithCounters(MainActivity.class);
            menu.findViewById(buttons[i]).performClick();
            assertEquals(0, sp.getInt("key", -1));
            assertEquals(0, sp.getInt("key2", -1));
            assertEquals(PAGES[i].getName(), started(menu));
        }
    }

    @Test
    public void answerIsScoredAndOkOpensTheNextQuestion() {
        for (boolean right : new boolean[] {true, false}) {
            for (Class<?> page : PAGES) {
                answer(page, right);
            }
        }
    }

    private void answer(Class<?> page, boolean right) {
        String set = page == Page1.class ? "" : "v";
        Activity p = openWithCounters(page);
        assertTrue(p.findViewById(R.id.adView).getTag() instanceof AdRequest);
        assertEquals("2 1", counters(p));
        int n = 1;
        // Tries domanda1, domanda2 and so on until one matches the shown question; if none does,
        // string() throws on the first missing name. For example, a match on domandav7 gives n=7
        // and r="rv7".
        while (!string("domanda" + set + n).equals(text(p, R.id.domanda))) {
            n++;
        }
        String r = "r" + set + n;
        String ok = string(r + "ok");
        int tap = 0;
        for (int i = 0; i < 3; i++) {
            assertEquals(string(r + "ABC".charAt(i)), text(p, ANSWERS[i]));
            // Keeps the last button whose match with ok equals right. For right=false with ok on
            // B, A and then C are chosen, so tap ends as C.
            tap = text(p, ANSWERS[i]).equals(ok) == right ? ANSWERS[i] : tap;
        }
        p.findViewById(tap).performClick();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(right ? "Corretto !" : "Sbagliato !", shadowOf(dialog).getTitle().toString());
        // A wrong answer puts the correct one in quotes, then a newline and two spaces, before the
        // reference.
        assertEquals((right ? "" : "\"" + ok + "\"\n  ") + string(r + "ref"), shadowOf(dialog).getMessage().toString());
        assertEquals(right ? R.drawable.correct : R.drawable.error, shadowOf(
                ((ImageView) dialog.findViewById(android.R.id.icon)).getDrawable()).getCreatedFromResId());
        assertFalse(shadowOf(dialog).isCancelable());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the click, which the started-activity check depends on.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(p).getNextStartedActivity();
        assertEquals(page.getName(), next.getComponent().getClassName());
        assertTrue(p.isFinishing());
        // Reopening with the started intent shows the stored totals: right moves 2 to 3, wrong
        // moves 1 to 2.
        assertEquals(right ? "3 1" : "2 2", counters(open(page, next)));
    }

    @Test
    public void saltaAndHomeKeepTheCounters() {
        for (Class<?> page : PAGES) {
            Activity p = openWithCounters(page);
            p.findViewById(R.id.salta).performClick();
            assertEquals(page.getName(), started(p));
            // The salta intent was already taken at 133, so started() now sees the home intent.
            p.findViewById(R.id.home).performClick();
            assertEquals(MainActivity.class.getName(), started(p));
            assertEquals(2, sp.getInt("key", -1));
            assertEquals(1, sp.getInt("key2", -1));
        }
    }

    @Test
    public void everyQuestionHasItsStringsAndTheRightAnswerAmongThree() {
        for (String r : new String[] {"r", "rv"}) {
            for (int n = 1; n <= 50; n++) {
                // The return value is unused; the call only checks that the resource exists.
                string("domanda" + r.substring(1) + n);
                string(r + n + "ref");
                assertTrue(r + n, Arrays.asList(string(r + n + "A"), string(r + n + "B"), string(r + n + "C"))
                        .contains(string(r + n + "ok")));
            }
        }
    }
}
