/*
 * Robolectric tests for the main screen's language list and its category dialog. They cover the
 * four listed languages and the ad banner, the dialog's cancel, test and study buttons and the
 * extras they pass, the no-network alert, the floating scroll-to-top button and the signed request
 * body. row reads a list cell through its view holder, and choose taps a row and then a button on
 * the latest shown dialog.
 */
package rta.driving.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static rta.driving.test.StartApp.launch;
import static rta.driving.test.StartApp.waitFor;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.security.MessageDigest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.data.Question;
import app.model.SaltedHash;
import rta.driving.test.Activity.BaloDetails;
import rta.driving.test.Activity.MainActivity;
import rta.driving.test.Activity.QuizDetails;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    static View row(MainActivity main, int position) {
        // findViewHolderForAdapterPosition returns null for rows not laid out, so only positions
        // currently on screen can be read this way.
        return main.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a language and then a button of its dialog; returns the dialog. */
    static Dialog choose(MainActivity main, int position, int button) {
        row(main, position).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A button of 0 only opens the dialog and leaves it for the caller to inspect.
        if (button != 0) {
            dialog.findViewById(button).performClick();
        }
        return dialog;
    }

    @Test
    public void startListsTheFourLanguages() throws Exception {
        MainActivity main = launch();
        // The splash screen is finishing once it has handed over to the main screen.
        assertTrue(StartApp.splash.isFinishing());
        String[] names = {"English", "Arab (عرب)", "Telugu (తెలుగు)", "Urdu (اردو)"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) row(main, i).findViewById(R.id.cat_text)).getText().toString());
            assertNotNull(((ImageView) row(main, i).findViewById(R.id.cat_image)).getDrawable());
        }
        LinearLayout banner = main.findViewById(R.id.adView);
        // The banner container must hold the ad view as its first child.
        assertTrue(banner.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
    }

    @Test
    public void categoryDialogOpensTestAndStudy() throws Exception {
        MainActivity main = launch();
        Dialog dialog = choose(main, 0, 0);
        assertEquals("English", ((TextView) dialog.findViewById(R.id.app_name)).getText().toString());
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        // Cancel must start nothing, so there must be no pending started intent.
        assertNull(shadowOf(main).getNextStartedActivity());

        dialog = choose(main, 1, R.id.text_view_boton_test);
        assertFalse(dialog.isShowing());
        Intent test = shadowOf(main).getNextStartedActivity();
        assertEquals(QuizDetails.class.getName(), test.getComponent().getClassName());
        assertEquals("Arab (عرب)", test.getStringExtra("name"));
        // Position 1 is the second language and carries cid 2, which shows that the extras come
        // from the tapped row.
        assertEquals("2", test.getStringExtra("cid"));

        choose(main, 3, R.id.text_view_boton_balo);
        Intent study = shadowOf(main).getNextStartedActivity();
        assertEquals(BaloDetails.class.getName(), study.getComponent().getClassName());
        // Position 3 gives cid 4, and the dialog's other button opens the study screen instead of
        // the test.
        assertEquals("4", study.getStringExtra("cid"));
    }

    @Test
    public void withoutNetworkATapShowsTheAlert() throws Exception {
        MainActivity main = launch();
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline, so a row tap must show the alert.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        row(main, 0).performClick();
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals(main.getString(R.string.error_connect_net_tryagain), ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Dismissal may complete after the click returns, so the test waits for it.
        waitFor(() -> !alert.isShowing());
    }

    @Test
    public void floatingButtonScrollsBackToTheTop() throws Exception {
        MainActivity main = launch();
        // More rows, as a further page would bring.
        for (int i = 0; i < 30; i++) {
            main.items.add(new Question("" + (5 + i), "Row " + i, "ingles", "", ""));
        }
        main.adapter.notifyDataSetChanged();
        // Scrolling well down makes the floating button appear. A tap must bring the list back to
        // the first row and hide the button again.
        main.recyclerView.scrollToPosition(30);
        waitFor(() -> main.fab.getVisibility() == View.VISIBLE);
        main.fab.performClick();
        waitFor(() -> main.gridLayoutManager.findFirstVisibleItemPosition() == 0 && main.fab.getVisibility() != View.VISIBLE);
    }

    @Test
    public void languageRequestCarriesTheSaltedHash() throws Exception {
        // loadCategories starts its request from these fields.
        JsonObject request = new Gson().toJsonTree(new SaltedHash(), SaltedHash.class).getAsJsonObject();
        // Recomputes the signature as MD5 over the secret followed by the object's salt. It is
        // written as 32 zero-padded lowercase hex digits, and the result must equal the sign
        // field.
        byte[] digest = MessageDigest.getInstance("MD5").digest(("YOUR_API_SECRET" + request.get("salt").getAsString()).getBytes());
        assertEquals(String.format("%032x", new BigInteger(1, digest)), request.get("sign").getAsString());
    }
}
