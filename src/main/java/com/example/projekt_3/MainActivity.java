/*
 * Presents a Czech picture board. Four category buttons each load a word and picture set into the
 * grid, and tapping a cell speaks its word through TextToSpeech. Two taps within 350 ms append the
 * word to a sentence list shown in the ListView. Double-tapping a list entry removes it, the
 * delete button empties the list, and the play button shows and speaks the whole list. The grid
 * and list listeners share one pair of touch timestamps and one backing list, and the speech
 * engine created in onCreate is shut down in onDestroy.
 */
package com.example.projekt_3;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MainActivity extends AppCompatActivity {

    GridView gridView;
    ListView listView;

    Button button_PersonalData;
    Button button_Drink;
    Button button_Body;
    Button button_Phrase;
    Button button_delete;

    Button Speak;

    /**
     * This is the sentence being built; getData wraps this same list in every new ArrayAdapter, so
     * adapter removals and list.clear both change what ListToString reads.
     */
    List<String> list = new ArrayList<>();

    TextToSpeech textToSpeech;
    Locale locale;

    String text[];
    int images[];

    /**
     * These are the times of the latest two taps, shared by the grid and list listeners, so a grid
     * tap followed within 350 ms by a list tap counts as a double tap on the list. Starting at 0
     * makes the first tap's gap huge, so it never counts.
     */
    long lastTouchTime = 0;
    long currentTouchTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        button_PersonalData = findViewById(R.id.Button_Udaje);
        button_Drink = findViewById(R.id.Button_potraviny);
        button_Body = findViewById(R.id.Button_telo);
        gridView = findViewById(R.id.GridViewData);
        listView = findViewById(R.id.ItemList);
        button_delete = findViewById(R.id.ButtonDelete);
        // The Czech locale is applied to the engine only when onInit reports SUCCESS; otherwise
        // the engine keeps its default language.
        locale = new Locale("cs", "CZ");

        Speak = findViewById(R.id.ButtonPlay);
        button_Phrase = findViewById(R.id.Button_Fraze);

        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    textToSpeech.setLanguage(locale);
                    Log.e("LOG:", "uspech");
                }
            }
        });

        //potraviny,napoje..
        button_Drink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String drink[] = {"Mám hlad", "Mám žízeň", "Dal bych si", "Teplé", "Studené",
                        "Jídlo", "Pivo", "limonáda", "Cukr", "Sůl", "Káva", "Čaj", "Ovoce", "Zelenina",
                        "Mléko", "Pečivo", "Maso"};

                // Must match drink in length and order, 17 each, because position i pairs word i
                // with image i.
                int drinkImages[] = {R.drawable.hlad, R.drawable.zizen, R.drawable.dalbychsi, R.drawable.horky, R.drawable.studeny, R.drawable.jidlo, R.drawable.pivo,
                        R.drawable.limonada, R.drawable.cukr, R.drawable.sul, R.drawable.kafe, R.drawable.caj, R.drawable.ovoce, R.drawable.zelenina, R.drawable.mleko,
                        R.drawable.pecivo, R.drawable.kure};

                // SetText rebinds the grid and its click listener to these arrays, replacing
                // whichever category was shown before.
                SetText(drink, drinkImages);

                MainActivity.this.text = drink;
                MainActivity.this.images = drinkImages;
            }
        });

        //telo,bolest
        button_Body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String body[] = {"Bolí mě", "Levá", "Pravá", "Ruka", "Noha", "Břicho", "Hlava", "Zub", "Loket", "Oko", "Ucho", "Záda", "Kotník"};
                // There are thirteen images, one per entry of body, in the same order.
                int bodyImages[] = {R.drawable.bolest, R.drawable.leva, R.drawable.prava, R.drawable.ruka, R.drawable.noha, R.drawable.bricho, R.drawable.hlava,
                        R.drawable.zub, R.drawable.loket, R.drawable.oko, R.drawable.ucho, R.drawable.zada,
                        R.drawable.kotnik};

                SetText(body, bodyImages);

                MainActivity.this.text = body;
                MainActivity.this.images = bodyImages;

            }
        });

        //osobni údaje => jmeno, bydliste, zamestnani, tel. cislo, datum narozeni
        button_PersonalData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String data[] = {"Jmenuji se", "Bydlím v", "Telefonní číslo", "Datum narození", "Studoval jsem", "Pracuji jako"};
                int dataImages[] = {R.drawable.jmeno, R.drawable.bydlet, R.drawable.telefon, R.drawable.narozeni,
                        R.drawable.studovani, R.drawable.prace};
                SetText(data, dataImages);

                MainActivity.this.text = data;
                MainActivity.this.images = dataImages;
            }
        });

        //fráze, základní otázky a vypětný frlhy
        button_Phrase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phrase[] = {"Dobrý den", "Tesilo me", "Děkuji ", "Prosím", "Omlouvám se", "Kolik je hodin?", "Zaplatím kartou",
                        "Zaplatím v hotovosti", "Jak se jmenujete?"};
                int phraseImages[] = {R.drawable.dobryden, R.drawable.tesilome, R.drawable.dekuju, R.drawable.prosim, R.drawable.omluva, R.drawable.kolikjehodin,
                R.drawable.kreditnikarta, R.drawable.hotovost, R.drawable.jmeno};

                SetText(phrase, phraseImages);

                MainActivity.this.text = phrase;
                MainActivity.this.images = phraseImages;
            }
        });

        button_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing alone leaves the list view showing old rows; getData then rebinds an
                // adapter so it redraws empty.
                list.clear();
                getData();
            }
        });

        Speak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ListToString();
            }
        });
    }

    public void SetText(String text[], int images[]) {              //nastavení gridView

        // The listener below captures these same arrays, so the spoken word always matches the
        // tapped cell of the current category.
        GridViewAdapter gridViewAdapter = new GridViewAdapter(MainActivity.this, images, text);
        gridView.setAdapter(gridViewAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Shift the timestamps before comparing. Example: taps at 1000 ms and 1200 ms give
                // a gap of 200, which is under 350, so the second tap adds text[i] to the list and
                // refreshes it; a gap of 400 only speaks the word.
                lastTouchTime = currentTouchTime;
                currentTouchTime = System.currentTimeMillis();
                TextToSpeech(text[i]);

                if (currentTouchTime - lastTouchTime < 350) {
                    list.add(text[i]);
                    getData();
                }
                TextToSpeech(text[i]);
            }
        });
    }

    public void getData() {                             //zobrazení listView
        // A new adapter is created on each call over the shared list, so the view shows the list's
        // current contents.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, list);
        listView.setAdapter(arrayAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                lastTouchTime = currentTouchTime;
                currentTouchTime = System.currentTimeMillis();

                if (currentTouchTime - lastTouchTime < 350) {
                    // ArrayAdapter.remove deletes the first entry equal to that string from the
                    // backing list and refreshes the view; with duplicate words, the first equal
                    // entry is the one removed.
                    arrayAdapter.remove(list.get(i));

                }
            }
        });

    }

    public void ListToString() {                        //převod listView na čitelný formát
        // Each element is followed by a tab, so a list of "Bolí mě" and "Ruka" yields "Bolí mě",
        // tab, "Ruka", tab; an empty list yields an empty string for both the toast and the
        // speech.
        String data = "";
        for (String element : list) {
            data += element;
            data += "\t";
        }
        Toast.makeText(getApplicationContext(), data, Toast.LENGTH_LONG).show();
        TextToSpeech(data);
    }

    public void TextToSpeech(String text) {                         //metoda pro syntézu řeči
        // Pitch 0.85 and rate 0.8 are both below the normal value of 1.0, giving a lower, slower
        // voice.
        textToSpeech.setPitch(0.85f);
        textToSpeech.setSpeechRate(0.8f);

        // QUEUE_FLUSH drops anything still queued or playing, so each call cuts off the previous
        // utterance.
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }

    @Override
    protected void onDestroy() {
        // onCreate makes a new engine each time, so release this one's service connection.
        textToSpeech.shutdown();
        super.onDestroy();
    }

}
