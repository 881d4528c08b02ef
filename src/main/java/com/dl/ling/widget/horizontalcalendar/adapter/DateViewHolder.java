/*
 * Holds one date cell of the horizontal calendar: three text lines and their content container.
 * Each view is looked up once so that binding code can reuse it.
 */
package com.dl.ling.widget.horizontalcalendar.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dl.ling.R;

/**
 * Holder class for views corresponding to Dates
 */
class DateViewHolder extends RecyclerView.ViewHolder {

    TextView textMiddle;
    TextView textTop;
    TextView textBottom;
    View layoutContent;

    DateViewHolder(View itemView) {
        super(itemView);
        // These lookups rely on the item layout containing each id; a missing id leaves that field
        // null.
        textTop = (TextView) itemView.findViewById(R.id.hc_text_top);
        textMiddle = (TextView) itemView.findViewById(R.id.hc_text_middle);
        textBottom = (TextView) itemView.findViewById(R.id.hc_text_bottom);
        layoutContent = itemView.findViewById(R.id.hc_layoutContent);
    }
}
