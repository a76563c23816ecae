package com.welledor.lineup11;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the app under Robolectric as a phone would, from the manifest's launcher activity. Each
 * activity that opens is named on the console and drawn to target/screens/. On a fresh install
 * the team setup opens first; the launcher names the team "My Team" and presses Done, as a new
 * user would, and goes on to the main screen. Run it by name: mvn -B test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Activity splash = Host.start(SplashActivity.class);
        show(splash, 1);
        Activity next = Host.follow(splash);
        show(next, 2);
        if (next instanceof TeamSettingActivity) {
            ((EditText) next.findViewById(R.id.edt_title)).setText("My Team");
            next.findViewById(R.id.txv_done).performClick();
            Host.returnResult(next, splash);
            next = Host.follow(splash);
            show(next, 3);
        }
    }

    private static void show(Activity activity, int step) throws Exception {
        Host.advance(1000);
        File png = Host.screenshot(activity, new File("target/screens/" + step + "-" + activity.getClass().getSimpleName() + ".png"));
        System.out.println("LAUNCHER: " + activity.getClass().getName() + " -> " + png.getPath());
    }
}
