/*
 * Event subclass for pattern progress; it only forwards the dot list to the base event
 * constructor.
 */
package org.zennolor.e.shop.view.patternlock.rxpatternlockview.events;

import java.util.List;

import org.zennolor.e.shop.view.patternlock.patternlockview.PatternLockView;

public class PatternLockProgressEvent extends BasePatternLockEvent {

    public PatternLockProgressEvent(List<PatternLockView.Dot> pattern) {
        super(pattern);
    }
}
