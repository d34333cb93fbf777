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
 * Same flow as Page1, but it reads the "v" question set. It reuses the page1 layout, so every id
 * looked up here must exist there.
 */
public class Page2 extends Activity {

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
        // The question number is 1..50: nextInt(50) gives 0..49, plus 1.
        //genera domanda casuale
        int numerodella=rand.nextInt(massimo) + 1;
        //comporre nome impostato in string.xml

        //numerodella il numero della domanda avvero nome id in strings.xml

        String ennesima="domandav"+numerodella;
        // For number 7 this builds rv7A, rv7B and rv7C, and below rv7ok and rv7ref. A missing name
        // makes getIdentifier return 0 and getString throw.
        String ennA="rv"+numerodella+"A";
        String ennB="rv"+numerodella+"B";
        String ennC="rv"+numerodella+"C";
        //risposta giusta(ennessima e ok identificano risposta giusta, ennesima e ref identificano riferimento risposta giusta)
        String enngiusta="rv"+numerodella+"ok";
        //riferimento
        String ennref="rv"+numerodella+"ref";


        //converti il nome nell'id della stringa e leggine il testo
        String mess = getResources().getString(getResources().getIdentifier(ennesima, "string", getPackageName()));

        //imposta la domanda come testo della textview id domanda
        TextView t = findViewById(R.id.domanda);

        t.setText(mess);


        // The tapped text is compared to this string with equals, so rv<n>ok must repeat one
        // answer exactly, or no choice can score as correct.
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
                Intent openP2 = new Intent(Page2.this, Page2.class);
                startActivity(openP2);
                finish();
            }
        });
        //Load earlier values
        TextView contagiuste= findViewById(R.id.ncorrette);
        // These counters use the same keys as Page1, so they show one running total for whichever
        // quiz set the menu opened.
        contagiuste.setText(LoadInt() + "" );

        TextView  contasbagliate= findViewById(R.id.nsbagliate);
        contasbagliate.setText(LoadInt2()+"");

        Button home = findViewById(R.id.home);
        // Going home does not reset the counters. Only the menu buttons set them back to 0.
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                //torna al menu
                Intent openmain = new Intent(Page2.this, MainActivity.class);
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
        // The dialog cannot be cancelled, so the answer is scored once and Ok is the only exit. Ok
        // starts a fresh Page2 and finishes this one.
        helpBuilder.setCancelable(false);

        // set the title
        String messaggio;
        // update the counter and set title, icon and message
        if (messa.equals(corretta)){
            messaggio="Corretto !";
            // The counter is read, incremented and committed before the restart, so the next
            // instance's onCreate sees the new value.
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
            // On a wrong answer the message is the correct answer in quotes, a new line, then the
            // reference.
            helpBuilder.setMessage("\""+corretta+"\"\n  "+referenza);
        }


        // pressing ok will open the next page and delete alert
        helpBuilder.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {

                        Intent openP2 = new Intent(Page2.this, Page2.class);
                        startActivity(openP2);
                        finish();
                    }
                });


        AlertDialog helpDialog = helpBuilder.create();
        helpDialog.show();
    }

    /**
     * commit() is synchronous, so the write has landed before Ok restarts the page and the
     * counters are read again.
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
