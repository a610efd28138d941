/*
 * A minus button, a number field and a plus button keep amount between goods_minimum and
 * goods_storage. Button clicks step the value in onClick, and typed text is parsed in
 * afterTextChanged; both paths end in show() and notifyChange(). show() raises the updating flag
 * while it writes the field, so the text watcher ignores the control's own writes and each change
 * reaches the listener once.
 */
package org.zennolor.e.shop.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.zennolor.e.shop.R;

/**
 * 数量加减控件：- 数量 +，不低于最少购买量，不超过库存
 */
public class AmountView extends LinearLayout implements View.OnClickListener, TextWatcher {

    private int amount = 1;
    private int goods_minimum = 1;
    private int goods_storage = Integer.MAX_VALUE;
    /**
     * True only inside show(); makes afterTextChanged skip text written by the control itself.
     */
    private boolean updating;
    private final EditText etAmount;
    private final View btnIncrease;
    private OnAmountChangeListener listener;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.view_amount_view, this);
        etAmount = findViewById(R.id.etAmount);
        btnIncrease = findViewById(R.id.btnIncrease);
        findViewById(R.id.btnDecrease).setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
        etAmount.addTextChangedListener(this);
        show();
    }

    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        this.listener = listener;
    }

    /** 初始数量（不触发回调） */
    public void setDefault(int amount) {
        // Not clamped to goods_minimum or goods_storage.
        this.amount = amount;
        show();
    }

    public void setText(int amount) {
        setDefault(amount);
    }

    public void setGoods_minimum(int minimum) {
        goods_minimum = minimum;
    }

    public void setGoods_storage(int storage) {
        goods_storage = storage;
    }

    public void setCanAdd(boolean canAdd) {
        // Only enables or disables the plus button; the storage limit in onClick applies either
        // way.
        btnIncrease.setEnabled(canAdd);
    }

    /** false：数量不能直接输入，点击数量等同点击整个控件 */
    public void setUnEdit(boolean editable) {
        etAmount.setFocusable(editable);
        etAmount.setFocusableInTouchMode(editable);
        // When not editable, a tap on the number is passed to performClick of the whole control,
        // reaching whatever click listener callers set on it.
        etAmount.setOnClickListener(editable ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                performClick();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Any other view arriving here is the minus button. Steps stop at the bounds: with storage
        // 5 and amount 5, a plus tap does nothing and fires no callback.
        if (v == btnIncrease) {
            if (amount >= goods_storage) return;
            amount++;
        } else {
            if (amount <= goods_minimum) return;
            amount--;
        }
        show();
        notifyChange();
    }

    private void show() {
        updating = true;
        etAmount.setText(String.valueOf(amount));
        // Keeps the cursor after the last digit.
        etAmount.setSelection(etAmount.length());
        updating = false;
    }

    private void notifyChange() {
        if (listener != null) {
            listener.onAmountChange(this, amount);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An emptied field is left as is, and amount keeps its last value.
        if (updating || s.length() == 0) return;
        int typed = Integer.parseInt(s.toString());
        // Typed values above storage are capped (storage 5, typed 8 gives 5); values below the
        // minimum are dropped without touching amount or the text, so typing 0 with minimum 1
        // leaves amount at its old value.
        int value = Math.min(typed, goods_storage);
        if (value < goods_minimum) return; // 低于最少购买量不生效
        amount = value;
        // Rewrites the field only when capping changed the number.
        if (value != typed) show();
        notifyChange();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }
}
