/*
 * Subclasses pass the pattern up through the protected constructor, which keeps that same list
 * reference, set once.
 */
package org.zennolor.e.shop.view.patternlock.rxpatternlockview.events;

import java.util.List;

import org.zennolor.e.shop.view.patternlock.patternlockview.PatternLockView;

/** 手势图案事件的基类，带当前的图案 */
public abstract class BasePatternLockEvent {

    protected final List<PatternLockView.Dot> pattern;

    protected BasePatternLockEvent(List<PatternLockView.Dot> pattern) {
        this.pattern = pattern;
    }
}
