package com.welledor.lineup11;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

/** Steps a user takes on the line-up screens, shared by the tests of issues 4 and 8. */
final class LineupSteps {
    private LineupSteps() {
    }

    /** A fresh install: the splash seeds the defaults, the user names the line-up and presses Done. */
    static MainActivity newLineup(String name) {
        Activity splash = Host.start(SplashActivity.class);
        Activity team = Host.follow(splash);
        ((EditText) team.findViewById(R.id.edt_title)).setText(name);
        team.findViewById(R.id.txv_done).performClick();
        Host.returnResult(team, splash);
        MainActivity main = Host.follow(splash);
        Host.idle();
        return main;
    }

    /** A finger's tap: down and up on the same spot. */
    static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** The player view the pitch shows for this slot (its tag is the slot id). */
    static View slot(Activity main, int sipId) {
        ViewGroup players = main.findViewById(R.id.frm_players);
        for (int i = 0; i < players.getChildCount(); i++) {
            if (Integer.valueOf(sipId).equals(players.getChildAt(i).getTag())) return players.getChildAt(i);
        }
        throw new AssertionError("no view for slot " + sipId);
    }

    /** Types into a text field. */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Swipes a pager to a page and returns the page on screen. */
    static View page(ViewPager pager, int position) {
        pager.setCurrentItem(position, false);
        Host.idle();
        return shownPage(pager);
    }

    /** The page the pager shows now. */
    static View shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        }
        throw new AssertionError("no page on screen");
    }
}
