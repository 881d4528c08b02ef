/*
 * Shows a RecyclerView list of tasks, each row holding an image and a title taken from an
 * ExtensionTaskListBean. Tapping a row opens that task's detail screen through
 * LingMeiUIHelp.ShowMissionDetail. The constructor or update sets the list, and each bind reads
 * straight from whichever list is current.
 */
package com.dl.ling.ui.mission.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dl.ling.R;
import com.dl.ling.api.LingMeiUIHelp;
import com.dl.ling.ui.mission.httpbean.MissionsBean;
import com.dl.ling.widget.ScaleImageView;

import java.util.ArrayList;
import java.util.List;

public class MissionAdapter extends RecyclerView.Adapter<MissionAdapter.missionViewHolder> {
    private Context context;
    /**
     * Starts as an empty ArrayList, so getItemCount returns 0 rather than failing before any data
     * arrives.
     */
    private List<MissionsBean.DataBean.ExtensionTaskListBean> list = new ArrayList<>();


    public MissionAdapter(Context context, List<MissionsBean.DataBean.ExtensionTaskListBean> list) {
        this.context = context;
        // Copies the elements, so later changes to the caller's list do not reach this adapter. A
        // null argument makes addAll throw.
        this.list.addAll(list);

    }

    public void update(List<MissionsBean.DataBean.ExtensionTaskListBean> list) {
        // Unlike the constructor, this keeps the caller's own list, so edits the caller makes to
        // it afterwards show up on the next bind.
        this.list = list;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public MissionAdapter.missionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent so its layout parameters apply, but not attached, because
        // RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_item_layout, parent, false);
        return new missionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MissionAdapter.missionViewHolder holder, final int position) {
        // Only the empty string hides the image instead of loading it. A null URL passes this
        // check and still reaches load.
        if (!"".equals(list.get(position).getImgUrl())) { //图片
            holder.iconImage.setVisibility(View.VISIBLE);
            holder.iconImage.load(list.get(position).getImgUrl());
        } else {
            holder.iconImage.setVisibility(View.INVISIBLE);
        }

        // An empty title clears the TextView, and a null title passes through to
        // setText.
        if (!"".equals(list.get(position).getTaskName())) { //标题
            holder.titleview.setText(list.get(position).getTaskName());
        } else {
            holder.titleview.setText("");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads the list field at click time, not at bind time, so it opens the item at
                // this index in whichever list is current then.
                LingMeiUIHelp.ShowMissionDetail(context, list.get(position));

            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Looks up the icon and title views once for each inflated row, so binding avoids repeated
     * findViewById calls.
     */
    class missionViewHolder extends RecyclerView.ViewHolder {
        private ScaleImageView iconImage;
        private TextView titleview;

        public missionViewHolder(View itemView) {
            super(itemView);
            iconImage = itemView.findViewById(R.id.mission_icon);
            titleview = itemView.findViewById(R.id.mission_title);

        }
    }
}
