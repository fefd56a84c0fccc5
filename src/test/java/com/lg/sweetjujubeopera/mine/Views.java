package com.lg.sweetjujubeopera.mine;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.TestHost;
import com.lg.sweetjujubeopera.activity.MainActivity;

import org.robolectric.Robolectric;



/** Small view helpers shared by the tests of issue 9. */
final class Views {

    private Views() {
    }

    /** MainActivity on the content server, showing its 我的 tab. */
    static MainActivity mine() {
        TestHost.setUp();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestHost.settle();
        ((ViewGroup) main.findViewById(R.id.main_tabs)).getChildAt(4).performClick();
        TestHost.settle();
        return main;
    }

    /** Lets the main thread's clock run around the answers: SmartRefreshLayout animates before it loads and after. */

    /** The row view at position i, after a layout pass. */
    static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Clicks view or the nearest ancestor that listens for clicks. */
    static void click(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        TestHost.settle();
    }
}
