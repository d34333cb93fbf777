package vellemex.alex.domandebibbia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.preference.PreferenceManager;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherOpensMenuWithBothButtons() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        assertEquals(MainActivity.class.getName(), info.activityInfo.name);

        Activity menu = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertEquals("Inizia", ((Button) menu.findViewById(R.id.inizia)).getText().toString());
        assertEquals("Vecchio Testamento", ((Button) menu.findViewById(R.id.vecchio)).getText().toString());
    }

    @Test
    public void iniziaZeroesCountersAndOpensPage1() {
        assertButtonZeroesCountersAndOpens(R.id.inizia, Page1.class);
    }

    @Test
    public void vecchioZeroesCountersAndOpensPage2() {
        assertButtonZeroesCountersAndOpens(R.id.vecchio, Page2.class);
    }

    private void assertButtonZeroesCountersAndOpens(int buttonId, Class<?> page) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        sp.edit().putInt("key", 4).putInt("key2", 3).commit();
        Activity menu = Robolectric.buildActivity(MainActivity.class).setup().get();

        menu.findViewById(buttonId).performClick();

        assertEquals(0, sp.getInt("key", -1));
        assertEquals(0, sp.getInt("key2", -1));
        assertEquals(page.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }
}
