package com.pelvitra.yu_gi_oh_collection;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

/** Runs the app as Android would, letting its AsyncTask threads finish. */
final class Launch {
    static void idleUntil(BooleanSupplier done) {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean())
                return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /** Starts ActivityLoader and returns the intent it starts once its loading is done. */
    static Intent loader(ActivityController<ActivityLoader> controller) {
        ActivityLoader loader = controller.setup().get();
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(loader).getNextStartedActivity()) != null);
        return next[0];
    }

    /** First launch, then the home screen, with its fragment shown. */
    static Accueil accueil() {
        loader(Robolectric.buildActivity(ActivityLoader.class));
        Accueil accueil = Robolectric.buildActivity(Accueil.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return accueil;
    }

    /** Taps a view of the shown screen and returns the fragment shown after it. */
    static Fragment open(Accueil accueil, int id) {
        shown(accueil);
        accueil.findViewById(id).performClick();
        return shown(accueil);
    }

    static Fragment shown(Accueil accueil) {
        shadowOf(Looper.getMainLooper()).idle();
        return accueil.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }
}
