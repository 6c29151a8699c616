/*
 * Robolectric tests that drive MainActivity through its views: launch gives each test a freshly
 * created activity, category buttons refill the grid, and item taps on the grid or the sentence
 * list go straight to the position-based listeners. Tests check the grid adapter, the sentence
 * rows, the latest toast and the shadow speech engine. Single and double taps are told apart by
 * the real clock, so the helpers sleep between gestures and the tests take real time.
 */
package com.example.projekt_3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private GridView grid;
    private ListView sentence;

    @Before
    public void launch() {
        // setup() runs the activity through create, start and resume, so the views looked up below
        // already exist.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        grid = activity.findViewById(R.id.GridViewData);
        sentence = activity.findViewById(R.id.ItemList);
    }

    private void click(int buttonId) {
        activity.findViewById(buttonId).performClick();
    }

    private void tap(AdapterView<?> view, int position) {
        // Passes a null view and id 0, so the activity's item handlers get only the position to
        // work from.
        view.performItemClick(null, position, 0);
    }

    // The app reads the real clock, so waiting out the 350 ms window is what separates taps.
    private void pause() throws InterruptedException {
        Thread.sleep(400);
    }

    /**
     * Sleeping first keeps the first tap from pairing with the last tap of an earlier gesture, so
     * both taps here fall inside one window.
     */
    private void doubleTap(AdapterView<?> view, int position) throws InterruptedException {
        pause();
        tap(view, position);
        tap(view, position);
    }

    /**
     * Reads rows through the list's adapter in display order; the cast means every item must be a
     * String.
     */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < sentence.getCount(); i++) {
            rows.add((String) sentence.getItemAtPosition(i));
        }
        return rows;
    }

    private ShadowTextToSpeech speech() {
        // Always the newest engine instance, so after recreate it would be the new activity's
        // engine, not the one being shut down.
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
    }

    @Test
    public void launchShowsCategoriesAndEmptyBoard_czechOnlyOnceTheEngineSucceeds() {
        for (int id : new int[] {R.id.Button_Udaje, R.id.Button_potraviny, R.id.Button_telo, R.id.Button_Fraze}) {
            assertTrue(activity.findViewById(id).isShown());
        }
        assertEquals(0, grid.getCount());
        assertEquals(0, sentence.getCount());

        // Failing first shows the language is set only on SUCCESS, not on any onInit call.
        speech().getOnInitListener().onInit(TextToSpeech.ERROR);
        assertNull(speech().getCurrentLanguage());
        speech().getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(new Locale("cs", "CZ"), speech().getCurrentLanguage());

        // Rotating the screen destroys the activity, which must release its speech engine.
        ShadowTextToSpeech engine = speech();
        controller.recreate();
        assertTrue(engine.isShutdown());
    }

    @Test
    public void eachCategoryFillsTheGridPairingWordAndPictureByPosition() {
        // Each row holds a button id, the cell count, then the first word and picture (indices 2,
        // 3) and the last word and picture (indices 4, 5).
        Object[][] categories = {
                {R.id.Button_Udaje, 6, "Jmenuji se", R.drawable.jmeno, "Pracuji jako", R.drawable.prace},
                {R.id.Button_potraviny, 17, "Mám hlad", R.drawable.hlad, "Maso", R.drawable.kure},
                {R.id.Button_telo, 13, "Bolí mě", R.drawable.bolest, "Kotník", R.drawable.kotnik},
                {R.id.Button_Fraze, 9, "Dobrý den", R.drawable.dobryden, "Jak se jmenujete?", R.drawable.jmeno},
        };
        for (Object[] category : categories) {
            click((int) category[0]);
            int count = (int) category[1];
            assertEquals(count, grid.getCount());
            for (int i = 0; i < count; i++) {
                View cell = grid.getAdapter().getView(i, null, grid);
                String word = ((TextView) cell.findViewById(R.id.TextView_Body)).getText().toString();
                int picture = shadowOf(((ImageView) cell.findViewById(R.id.imageView_Items)).getDrawable()).getCreatedFromResId();
                // activity.text and activity.images are read after the click, so they hold the
                // arrays of the category just chosen.
                assertEquals(activity.text[i], word);
                assertEquals(activity.images[i], picture);
                if (i == 0 || i == count - 1) {
                    assertEquals(category[i == 0 ? 2 : 4], word);
                    assertEquals(category[i == 0 ? 3 : 5], picture);
                }
            }
        }
    }

    @Test
    public void tapSpeaksTheWord_tapsFurtherApartThanTheWindowAddNothing() throws Exception {
        click(R.id.Button_telo);
        tap(grid, 3);
        assertEquals("Ruka", speech().getLastSpokenText());
        pause();
        // After the pause this is a second single tap, not a double tap, so the sentence stays
        // empty.
        tap(grid, 3);
        assertEquals(0, sentence.getCount());
    }

    @Test
    public void doubleTapAddsTheWordToTheSentenceInOrder() throws Exception {
        click(R.id.Button_potraviny);
        doubleTap(grid, 0);
        // Position 6 of this category is "Pivo", which lands after "Mám hlad" in tap order.
        doubleTap(grid, 6);
        assertEquals(Arrays.asList("Mám hlad", "Pivo"), rows());
    }

    @Test
    public void doubleTapOnASentenceRowRemovesTheFirstEqualWord() throws Exception {
        click(R.id.Button_Fraze);
        doubleTap(grid, 3);
        doubleTap(grid, 0);
        doubleTap(grid, 3);
        // The sentence is now [Prosím, Dobrý den, Prosím]; grid position 3 of this category is
        // "Prosím".
        pause();
        tap(sentence, 2);
        // A lone first tap removes nothing.
        assertEquals(3, sentence.getCount());
        // Completes a double tap on row 2, but the first equal word, row 0, is removed, leaving
        // [Dobrý den, Prosím].
        tap(sentence, 2);
        assertEquals(Arrays.asList("Dobrý den", "Prosím"), rows());
    }

    @Test
    public void deleteEmptiesTheSentence() throws Exception {
        click(R.id.Button_Udaje);
        doubleTap(grid, 0);
        doubleTap(grid, 1);
        // Clears every row at once, with no double tap needed.
        click(R.id.ButtonDelete);
        assertEquals(0, sentence.getCount());
    }

    @Test
    public void playShowsAndSpeaksTheSentenceWithATabAfterEachWord() throws Exception {
        // An empty sentence still yields a toast and a speak call, both with the empty string.
        click(R.id.ButtonPlay);
        assertEquals("", ShadowToast.getTextOfLatestToast());
        assertEquals("", speech().getLastSpokenText());

        click(R.id.Button_telo);
        doubleTap(grid, 0);
        doubleTap(grid, 3);
        click(R.id.ButtonPlay);
        // Every word is followed by a tab, including the last one.
        assertEquals("Bolí mě\tRuka\t", ShadowToast.getTextOfLatestToast());
        assertEquals("Bolí mě\tRuka\t", speech().getLastSpokenText());
    }
}
