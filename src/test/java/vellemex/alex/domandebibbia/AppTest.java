package vellemex.alex.domandebibbia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private static final Class<?>[] PAGES = {Page1.class, Page2.class};

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(app);

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Activity open(Class<?> activity, Intent intent) {
        return (Activity) Robolectric.buildActivity(activity.asSubclass(Activity.class), intent).setup().get();
    }

    private Activity openWithCounters(Class<?> activity) {
        sp.edit().putInt("key", 2).putInt("key2", 1).commit();
        return open(activity, null);
    }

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
        for (int i = 0; i < 2; i++) {
            Activity menu = openWithCounters(MainActivity.class);
            menu.findViewById(buttons[i]).performClick();
            assertEquals(0, sp.getInt("key", -1));
            assertEquals(0, sp.getInt("key2", -1));
            assertEquals(PAGES[i].getName(), started(menu));
        }
    }
}
