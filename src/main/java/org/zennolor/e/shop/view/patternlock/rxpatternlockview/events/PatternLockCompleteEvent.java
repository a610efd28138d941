/*
 * Event subclass for pattern completion; it only forwards the dot list to the base event
 * constructor.
 */
package org.zennolor.e.shop.view.patternlock.rxpatternlockview.events;

import java.util.List;

import org.zennolor.e.shop.view.patternlock.patternlockview.PatternLockView;

public class PatternLockCompleteEvent extends BasePatternLockEvent {

    public PatternLockCompleteEvent(List<PatternLockView.Dot> pattern) {
        super(pattern);
    }

}
