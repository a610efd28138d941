package org.zennolor.e.shop;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.zennolor.e.shop.mvp.model.entity.AddressBean;

import java.util.List;

public class AddressScreensTest extends AppTest {

    @org.junit.Test
    public void placeholder() {
    }

    /** Waits until AddressSelectActivity lists the region of the code, then taps it. */
    static void pick(Activity select, String dqdm) throws Exception {
        RecyclerView list = select.findViewById(R.id.rvAddressSelect);
        waitFor(() -> {
            idle(100);
            return at(list, dqdm) >= 0;
        });
        list.scrollToPosition(at(list, dqdm));
        idle(100);
        click(list.findViewHolderForAdapterPosition(at(list, dqdm)).itemView);
    }

    private static int at(RecyclerView list, String dqdm) {
        List<?> regions = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < regions.size(); i++) {
            if (((AddressBean.DataBean) regions.get(i)).getDqdm().equals(dqdm)) {
                return i;
            }
        }
        return -1;
    }
}
