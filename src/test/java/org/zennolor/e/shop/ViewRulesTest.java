/*
 * Checks two of the app's own views directly, with no server. A PatternLockView laid out at
 * 300×300 gets raw touch events, and the string built from its completed pattern is compared. An
 * AmountView with a minimum of 2 and a storage of 3 receives button taps and a typed value, and
 * the amounts it reports, and its final text, must stay within those bounds.
 */
package org.zennolor.e.shop;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.zennolor.e.shop.view.AmountView;
import org.zennolor.e.shop.view.patternlock.patternlockview.PatternLockView;
import org.zennolor.e.shop.view.patternlock.patternlockview.listener.PatternLockViewListener;
import org.zennolor.e.shop.view.patternlock.patternlockview.utils.PatternLockUtils;

import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

/** The rules of the own views the jobs rest on. */
public class ViewRulesTest extends AppTest {
    /**
     * JUnit builds a new instance for each test, so each test gets a fresh bare Activity to host
     * its view.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void aDrawnPatternBecomesTheStringOfItsDotsWithSkippedDotsIncluded() {
        final PatternLockView lock = new PatternLockView(activity);
        // At 300×300 each dot cell is 100 wide, so the dot at row r and column c has its centre at
        // (100c+50, 100r+50).
        lock.layout(0, 0, 300, 300);
        final List<String> drawn = new ArrayList<>();
        lock.addPatternLockListener(new PatternLockViewListener() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onProgress(List<PatternLockView.Dot> progressPattern) {
            }

            @Override
            public void onComplete(List<PatternLockView.Dot> pattern) {
                drawn.add(PatternLockUtils.patternToString(lock, pattern));
            }

            @Override
            public void onCleared() {
            }
        });
        // 左上 → 右上（经过中上）→ 右中 → 右下
        long t = SystemClock.uptimeMillis();
        // (50,50) is dot 0; the move to (250,50) reaches dot 2 and passes over dot 1, which is
        // added too; (250,150) is dot 5 and (250,250) is dot 8, giving "01258".
        lock.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        lock.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 250, 50, 0));
        lock.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 250, 150, 0));
        lock.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 250, 250, 0));
        lock.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 250, 250, 0));
        assertEquals(asList("01258"), drawn);
    }

    @Test
    public void theAmountStaysBetweenTheMinimumAndTheStorage() {
        AmountView amountView = new AmountView(activity);
        final List<Integer> changes = new ArrayList<>();
        amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                changes.add(amount);
            }
        });
        // The range is 2 to 3 and the start is 2, so a decrease is already at the floor and only
        // one increase can take effect.
        amountView.setGoods_minimum(2);
        amountView.setGoods_storage(3);
        amountView.setDefault(2);
        amountView.findViewById(R.id.btnDecrease).performClick();
        amountView.findViewById(R.id.btnIncrease).performClick();
        amountView.findViewById(R.id.btnIncrease).performClick();
        EditText count = amountView.findViewById(R.id.etAmount);
        count.setText("9");
        // Only 3 is reported, twice, never 2 or 9; the typed 9 is shown as 3, the storage.
        assertEquals(asList(3, 3), changes);
        assertEquals("3", count.getText().toString());
    }
}
