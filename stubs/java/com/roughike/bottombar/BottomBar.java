// Stand-in for BottomBar (com.roughike:bottom-bar, not served): a row of tabs read from the XML resource that the
// layout names in app:bb_tabXmlResource (<tabs><tab id="@id/..." title="..." icon="@drawable/..."/></tabs>).
package com.roughike.bottombar;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** One tab is selected at a time; the first tab is selected at start. */
public class BottomBar extends LinearLayout {
    /**
     * Fixed colours, whereas BottomBar takes them from its bb_activeTabColor and
     * bb_inactiveTabColor attributes.
     */
    private static final int SELECTED_COLOR = Color.WHITE;
    private static final int UNSELECTED_COLOR = Color.rgb(0xB0, 0xB0, 0xB0);

    private final List<TextView> tabs = new ArrayList<>();
    private int currentPosition = -1;
    private OnTabSelectListener onTabSelectListener;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int attr = context.getResources().getIdentifier("bb_tabXmlResource", "attr", context.getPackageName());
        if (attrs != null && attr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
            int xmlRes = a.getResourceId(0, 0);
            a.recycle();
            if (xmlRes != 0) {
                loadTabs(xmlRes);
            }
        }
        if (!tabs.isEmpty()) {
            markSelected(0);
        }
    }

    private void loadTabs(int xmlRes) {
        XmlResourceParser parser = getResources().getXml(xmlRes);
        try {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "tab".equals(parser.getName())) {
                    addTab(parser);
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalStateException("Cannot read the tabs of resource " + xmlRes, e);
        } finally {
            parser.close();
        }
    }

    private void addTab(XmlResourceParser parser) {
        TextView tab = new TextView(getContext());
        // Only id, title and icon are read; any other tab attributes that BottomBar understands
        // are ignored here.
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            String name = parser.getAttributeName(i);
            int res = parser.getAttributeResourceValue(i, 0);
            if ("id".equals(name)) {
                tab.setId(res);
            } else if ("title".equals(name)) {
                tab.setText(res != 0 ? getResources().getText(res) : parser.getAttributeValue(i));
            } else if ("icon".equals(name) && res != 0) {
                tab.setCompoundDrawablesWithIntrinsicBounds(0, res, 0, 0);
            }
        }
        tab.setGravity(Gravity.CENTER);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        tab.setPadding(pad, pad, pad, pad);
        tab.setTextColor(UNSELECTED_COLOR);
        final int position = tabs.size();
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTabAtPosition(position);
            }
        });
        tabs.add(tab);
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    private void markSelected(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setSelected(i == position);
            tabs.get(i).setTextColor(i == position ? SELECTED_COLOR : UNSELECTED_COLOR);
        }
        currentPosition = position;
    }

    /** Selects the tab at position; the listener hears of it only when the selection changes. */
    public void selectTabAtPosition(int position) {
        // An out-of-range position is silently ignored here, whereas BottomBar throws
        // IndexOutOfBoundsException.
        if (position < 0 || position >= tabs.size() || position == currentPosition) {
            return;
        }
        markSelected(position);
        if (onTabSelectListener != null) {
            onTabSelectListener.onTabSelected(tabs.get(position).getId());
        }
    }

    /** Sets the listener and tells it at once of the tab that is selected now. */
    public void setOnTabSelectListener(OnTabSelectListener listener) {
        onTabSelectListener = listener;
        if (listener != null && currentPosition >= 0) {
            listener.onTabSelected(tabs.get(currentPosition).getId());
        }
    }
}
