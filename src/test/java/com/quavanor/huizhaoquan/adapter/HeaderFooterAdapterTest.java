/*
 * Builds a two-column grid over three rows with one header and one footer, then checks view types,
 * the item mapping and span sizes. It lays the list out at 480x2000 so a real row exists to click,
 * and finally removes the footer. The assertions fix the numbering the adapter must keep: the
 * header at position 0, rows at 1 to 3 and the footer at 4.
 */
package com.quavanor.huizhaoquan.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.quavanor.huizhaoquan.model.WithdrawHistory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The header/footer positions every paged list rests on: rows shift past the headers, a tap
 * reports the adapter position that getItem maps back to the row's item, and headers and footers
 * span the whole grid row.
 */
@RunWith(RobolectricTestRunner.class)
public class HeaderFooterAdapterTest {

    @Test
    public void rowsSitBetweenHeadersAndFootersAndTapsFindTheirItem() {
        Context context = RuntimeEnvironment.getApplication();
        // A mutable list of three separate instances, so assertSame can tell the rows apart.
        List<WithdrawHistory> data = new ArrayList<>(Arrays.asList(
                new WithdrawHistory(), new WithdrawHistory(), new WithdrawHistory()));
        GridLayoutManager grid = new GridLayoutManager(context, 2);
        // The subclass only supplies the row binder; passing the grid lets the adapter install its
        // span lookup on it.
        HeaderFooterAdapter<WithdrawHistory> adapter = new HeaderFooterAdapter<WithdrawHistory>(context, data, grid) {
            @Override
            public AdapterItem<WithdrawHistory> createAdapterItem() {
                return new WithdrawHistoryAdapterItem();
            }
        };
        View footer = new View(context);
        adapter.addHeaderView(new View(context));
        adapter.addFooterView(footer);

        // 3 rows + 1 header + 1 footer = 5.
        assertEquals(5, adapter.getItemCount());
        // With one of each, the header and footer types come out as 101 and 102, apart from the
        // row type 0.
        assertEquals(101, adapter.getItemViewType(0));
        assertEquals(0, adapter.getItemViewType(1));
        assertEquals(102, adapter.getItemViewType(4));
        // Position 1 maps to data index 0 because the one header is subtracted; position 3
        // likewise maps to index 2.
        assertSame(data.get(0), adapter.getItem(1));
        assertSame(data.get(2), adapter.getItem(3));
        GridLayoutManager.SpanSizeLookup spans = grid.getSpanSizeLookup();
        // The header and footer span both columns, while a row takes one of the two.
        assertEquals(2, spans.getSpanSize(0));
        assertEquals(1, spans.getSpanSize(2));
        assertEquals(2, spans.getSpanSize(4));

        int[] tapped = {-1};
        adapter.setOnItemClickListener((view, position) -> tapped[0] = position);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(grid);
        list.setAdapter(adapter);
        FrameLayout parent = new FrameLayout(context);
        parent.addView(list);
        // The list sits in a parent and gets an exact 480x2000 size, so layout creates views for
        // all five positions before one is clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        // Position 2 is the second row, data index 1.
        grid.findViewByPosition(2).performClick();
        assertEquals(2, tapped[0]);
        assertSame(data.get(1), adapter.getItem(tapped[0]));

        adapter.removeFooterView(footer);
        assertFalse(adapter.hasFooters());
        // Removing the only footer leaves the header and three rows.
        assertEquals(4, adapter.getItemCount());
    }
}
