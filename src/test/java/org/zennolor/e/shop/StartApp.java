package org.zennolor.e.shop;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/**
 * The app's start (not in the default test run: mvn test -Dtest=StartApp): the server replacement, then
 * the launcher activity, followed to MainActivity; prints the screen reached and the texts it shows.
 */
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Activity main = startApp();
        // Lets the first screen's loads finish before its texts are collected.
        idle(1000);
        StringBuilder texts = new StringBuilder();
        collect(main.getWindow().getDecorView(), texts);
        System.out.println("screen: " + main.getClass().getName());
        System.out.println("texts:" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // A view that is not visible hides its whole subtree, so none of its children's texts are
        // collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
