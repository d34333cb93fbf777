package vellemex.alex.domandebibbia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Random;

/**
 * Quiz screen. It shows one random question from string resources, scores the tapped answer into
 * shared preferences and reopens itself for the next question.
 */
public class Page1 extends Activity {

    int savedValue=0;
    int savedValue2=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page1);
        AdView adView = this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        adView.loadAd(adRequest);
        int massimo = 50;
        Random rand = new Random();
        // nextInt(50) yields 0..49, so the question number is 1..50. Every number in that range
        // needs its full set of strings.
        //genera domanda casuale
        int numerodella=rand.nextInt(massimo) + 1;
        //comporre nome impostato in string.xml

        //numerodella il numero della domanda avvero nome id in strings.xml

        String ennesima="domanda"+numerodella;
        // For number 7 this builds r7A, r7B and r7C, and below r7ok and r7ref. getIdentifier
        // returns 0 for a missing name and getString then throws, so one missing string crashes
        // the screen.
        String ennA="r"+numerodella+"A";
        String ennB="r"+numerodella+"B";
        String ennC="r"+numerodella+"C";
        //risposta giusta(ennessima e ok identificano risposta giusta, ennesima e ref identificano riferimento risposta giusta)
        String enngiusta="r"+numerodella+"ok";
        //riferimento
        String ennref="r"+numerodella+"ref";


        //converti il nome nell'id della stringa e leggine il testo
        String mess = getResources().getString(getResources().getIdentifier(ennesima, "string", getPackageName()));

        //imposta la domanda come testo della textview id domanda
        TextView t = findViewById(R.id.domanda);

        t.setText(mess);


        // Answers are judged by text equality with this string, so r<n>ok must match one of A, B
        // or C exactly, or every choice counts as wrong.
        final String giusta = getResources().getString(getResources().getIdentifier(enngiusta, "string", getPackageName()));
        final String refe = getResources().getString(getResources().getIdentifier(ennref, "string", getPackageName()));


        //identifica risposte A e chiama e la imposta come testo del primo bottone
        final String risp1 = getResources().getString(getResources().getIdentifier(ennA, "string", getPackageName()));
        TextView prima = findViewById(R.id.risA);

        prima.setText(risp1);
        //identifica risposte B e chiama e la imposta come testo del secondo bottone
        final String risp2 = getResources().getString(getResources().getIdentifier(ennB, "string", getPackageName()));
        TextView seconda = findViewById(R.id.risB);

        seconda.setText(risp2);

        //identifica risposte C e chiama e la imposta come testo del terzo bottone
        final String risp3 = getResources().getString(getResources().getIdentifier(ennC, "string", getPackageName()));
        TextView terza = findViewById(R.id.risC);

        terza.setText(risp3);

        Button succ = findViewById(R.id.salta);
        succ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                //start next domanda
                Intent openP1 = new Intent(Page1.this, Page1.class);
                startActivity(openP1);
                finish();
            }
        });
        //Load earlier values
        TextView contagiuste= findViewById(R.id.ncorrette);
        // Counters are read only at creation. After an answer the activity restarts, so the new
        // instance shows the updated totals.
        contagiuste.setText(LoadInt() + "" );

        TextView  contasbagliate= findViewById(R.id.nsbagliate);
        contasbagliate.setText(LoadInt2()+"");

        // Going home keeps the counters. They are zeroed only when a menu button starts a new
        // round.
        Button home = findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                //torna al menu
                Intent openmain = new Intent(Page1.this, MainActivity.class);
                startActivity(openmain);
                finish();
            }
        });
        //collego i bottoni
        final Button b1 = findViewById(R.id.risA);
        final Button b2 = findViewById(R.id.risB);
        final Button b3 = findViewById(R.id.risC);

        b1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                showSimplePopUp(risp1,giusta,refe);
            }
        });
        b2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                showSimplePopUp(risp2,giusta,refe);
            }
        });
        b3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                showSimplePopUp(risp3,giusta,refe);
            }
        });

    }


    private void showSimplePopUp(String messa, String corretta,String referenza	)	{
        // setup the alert builder
        AlertDialog.Builder helpBuilder = new AlertDialog.Builder(this);
        // The dialog cannot be cancelled, so the only way out is Ok, which replaces this page.
        // Back cannot dismiss it and let a second answer be scored.
        helpBuilder.setCancelable(false);

        // set the title
        String messaggio;
        // update the counter and set title, icon and message
        if (messa.equals(corretta)){
            messaggio="Corretto !";
            SaveInt("key",LoadInt() + 1 );
            helpBuilder.setTitle(messaggio);
            helpBuilder.setIcon(R.drawable.correct);
            helpBuilder.setMessage(referenza);
        }
        else{
            messaggio="Sbagliato !";
            SaveInt2("key2",LoadInt2() + 1 );
            helpBuilder.setTitle(messaggio);
            helpBuilder.setIcon(R.drawable.error);
            // A wrong answer shows the correct text in quotes, then a new line and the reference.
            helpBuilder.setMessage("\""+corretta+"\"\n  "+referenza);
        }


        // pressing ok will open the next page and delete alert
        helpBuilder.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {

                        Intent openP1 = new Intent(Page1.this, Page1.class);
                        startActivity(openP1);
                        finish();
                    }
                });


        AlertDialog helpDialog = helpBuilder.create();
        helpDialog.show();
    }

    /**
     * All four helpers use the default preferences that MainActivity and Page2 also use, so the
     * same two counters cover both quiz sets.
     */
    public void SaveInt(String key, int value){

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        editor.commit();
    }
    public int LoadInt(){

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        savedValue = sp.getInt("key", 0);
        return savedValue;
    }
    public void SaveInt2(String key2, int value){

        SharedPreferences sp2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = sp2.edit();
        editor.putInt(key2, value);
        editor.commit();
    }
    public int LoadInt2(){

        SharedPreferences sp2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        savedValue2 = sp2.getInt("key2", 0);
        return savedValue2;
    }


}
