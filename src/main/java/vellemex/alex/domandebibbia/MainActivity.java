/*
 * Serves as the start menu: each of its two buttons zeroes the counters stored under "key" and
 * "key2" in the default shared preferences, then opens a quiz screen, Page1 or Page2. Those
 * screens read the same keys as correct and wrong tallies and add one to them. The menu never
 * calls finish, so it stays on the back stack.
 */
package vellemex.alex.domandebibbia;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Button bHome= findViewById(R.id.inizia);
        bHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                //start page
                Intent openP1 = new Intent(MainActivity.this, Page1.class);
                //setta i contatori iniziali a 0
                SaveInt("key",0);
                // Both counters are reset before the quiz opens, so each new session starts its
                // score at zero.
                SaveInt2("key2",0);
                //apri page1
                startActivity(openP1);
                //non usare finish dal menu, il menu deve rimanere aperto
            }
        });

        Button bvec= findViewById(R.id.vecchio);
        bvec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                //start page2
                Intent openP2 = new Intent(MainActivity.this, Page2.class);
                //setta i contatori iniziali a 0
                SaveInt("key",0);
                SaveInt2("key2",0);
                //apri page2
                startActivity(openP2);

            }
        });


    }
    public void SaveInt(String key, int value){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        // commit writes synchronously and returns whether it succeeded; that result is not used
        // here.
        editor.commit();
    }

    /**
     * Works the same as SaveInt; the different parameter name changes nothing, and any key can be
     * passed.
     */
    public void SaveInt2(String key2, int value){
        SharedPreferences sp2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = sp2.edit();
        editor.putInt(key2, value);
        editor.commit();
    }

}
