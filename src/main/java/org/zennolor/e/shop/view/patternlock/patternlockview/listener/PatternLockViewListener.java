/*
 * Callbacks for a pattern lock view: started, progress and complete each receive a dot list, then
 * cleared.
 */
package org.zennolor.e.shop.view.patternlock.patternlockview.listener;

import java.util.List;

import org.zennolor.e.shop.view.patternlock.patternlockview.PatternLockView;

public interface PatternLockViewListener {
    void onStarted();
    void onProgress(List<PatternLockView.Dot> progressPattern);
    void onComplete(List<PatternLockView.Dot> pattern);
    void onCleared();
}
