/*
 * Adapts a list of SearchSYBean entries for a ListView and picks one of five row layouts by how
 * many images each entry's origin list holds. getItemViewType maps the image count to a type.
 * getViewTypeCount tells the ListView there are five types, so it recycles rows only between
 * matching types. getView inflates or reuses a row, keeps its views in a per-type holder set as
 * the row's tag, then binds the company name and up to three image URLs. The entries are copied in
 * once at construction, and no method changes them afterwards.
 */
package com.dl.ling.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dl.ling.R;
import com.dl.ling.bean.SearchSYBean;
import com.dl.ling.widget.NetImageView;

import java.util.ArrayList;
import java.util.List;

public class SyListPublicAdapter extends BaseAdapter {
    Context mContext;
    /**
     * Reassigned from mContext each time a new row is inflated, and read only inside getView.
     */
    LayoutInflater inflater=null;
    /**
     * Must stay one above the highest type getItemViewType returns (4), because the ListView
     * expects types in the range 0 to getViewTypeCount()-1.
     */
    final int VIEW_TYPE=5;
    List<SearchSYBean> ls=new ArrayList<>();
    /**
     * TYPE_1 to TYPE_3 double as image counts: getItemViewType compares getOriginList().size()
     * against them, so each equals the number of image views in its row layout.
     */
    final int TYPE_1=1;
    final int TYPE_2=2;
    final int TYPE_3=3;
    final int TYPE_4=4;

    /**
     * Copies the given entries into ls, so later changes to the caller's list are not seen; a null
     * list throws NullPointerException from addAll.
     */
    public SyListPublicAdapter(Context context,ArrayList<SearchSYBean> list){
        ls.addAll(list);
        this.mContext=context;
    }
    @Override
    public int getCount() {
        return ls.size();
    }

    @Override
    public Object getItem(int i) {
        return ls.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the row position, so it shifts when entries move.
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // an empty image list uses the text-only layout; more than three images fall back to type 0
        int type = 0;
        // A null entry or a null image list leaves type 0. Example: an entry with two images gives
        // size 2, which equals TYPE_2, so the row uses the two-image layout.
        if (ls.get(position) != null && ls.get(position).getOriginList() != null) {
            if (ls.get(position).getOriginList().size() == 0) {
                type = TYPE_4;
            } else if (ls.get(position).getOriginList().size() == TYPE_1) {
                type = TYPE_1;
            } else if (ls.get(position).getOriginList().size() == TYPE_2) {
                type = TYPE_2;
            } else if (ls.get(position).getOriginList().size() == TYPE_3) {
                type = TYPE_3;
            }
        }
        return type;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder1 holder1 = null;
        ViewHolder2 holder2 = null;
        ViewHolder3 holder3 = null;
        ViewHolder4 holder4= null;
        // The type is worked out once and drives the inflate, the holder lookup and the binding,
        // so all three switches agree on which holder is non-null.
        final int type = getItemViewType(position);
        // For a fresh row, the layout is inflated with viewGroup as parent but not attached, so
        // the layout's own size attributes apply and the ListView adds the row itself.
        if (convertView == null) {
            inflater = LayoutInflater.from(mContext);
            switch (type) {
                // Type 0 inflates the same one-image layout and holder as type 1 but binds only
                // the title, so its image view is not loaded here.
                case 0:
                    convertView = inflater.inflate(R.layout.item_listsuyuan1,viewGroup, false);

                    holder1 = new ViewHolder1();
                    holder1.tv_list_sytitle= (TextView) convertView.findViewById(R.id.tv_list_sytitle);

                    holder1.iv_listsy1_img1= (NetImageView) convertView.findViewById(R.id.iv_listsy1_img1);
                    holder1.ly_listsy_next= (LinearLayout) convertView.findViewById(R.id.ly_listsy_next);
                    convertView.setTag(holder1);
                    break;
                case 1:
                    convertView = inflater.inflate(R.layout.item_listsuyuan1,viewGroup, false);

                    holder1 = new ViewHolder1();
                    holder1.tv_list_sytitle= (TextView) convertView.findViewById(R.id.tv_list_sytitle);

                    holder1.iv_listsy1_img1= (NetImageView) convertView.findViewById(R.id.iv_listsy1_img1);
                    holder1.ly_listsy_next= (LinearLayout) convertView.findViewById(R.id.ly_listsy_next);
                    convertView.setTag(holder1);
                    break;
                case 2:
                    convertView = inflater.inflate(R.layout.item_listsuyuan2, viewGroup, false);

                    holder2 = new ViewHolder2();
                    holder2.tv_list_sytitle= (TextView) convertView.findViewById(R.id.tv_list_sytitle);

                    holder2.iv_listsy2_img1= (NetImageView) convertView.findViewById(R.id.iv_listsy2_img1);
                    holder2.iv_listsy2_img2= (NetImageView) convertView.findViewById(R.id.iv_listsy2_img2);
                    holder2.ly_listsy_next= (LinearLayout) convertView.findViewById(R.id.ly_listsy_next);
                    convertView.setTag(holder2);
                    break;
                case 3:
                    convertView = inflater.inflate(R.layout.item_listsuyuan3,viewGroup, false);
                    holder3 = new ViewHolder3();
                    holder3.tv_list_sytitle= (TextView) convertView.findViewById(R.id.tv_list_sytitle);

                    holder3.iv_list3_suyuan1= (NetImageView) convertView.findViewById(R.id.iv_list3_suyuan1);
                    holder3.iv_list3_suyuan2= (NetImageView) convertView.findViewById(R.id.iv_list3_suyuan2);
                    holder3.iv_list3_suyuan3= (NetImageView) convertView.findViewById(R.id.iv_list3_suyuan3);
                    holder3.ly_listsy_next= (LinearLayout) convertView.findViewById(R.id.ly_listsy_next);
                    convertView.setTag(holder3);
                    break;
                // Type 4 is used for entries with an empty image list, and its holder has no image
                // views.
                case 4:
                    convertView = inflater.inflate(R.layout.item_listsuyuan4,viewGroup, false);
                    holder4 = new ViewHolder4();
                    holder4.tv_list_sytitle = (TextView) convertView.findViewById(R.id.tv_list_sytitle);
                    holder4.ly_listsy_next = (LinearLayout) convertView.findViewById(R.id.ly_listsy_next);

                    convertView.setTag(holder4);

                    break;
            }
        } else {
            // For a recycled row, the ListView only passes back a view of the same type, so the
            // tag set at inflation belongs to the matching holder class and the cast holds.
            switch (type) {
                case 0:
                    holder1 = (ViewHolder1) convertView.getTag();

                    break;
                case 1:
                    holder1 = (ViewHolder1) convertView.getTag();

                    break;
                case 2:
                    holder2 = (ViewHolder2) convertView.getTag();
                    break;
                case 3:
                    holder3 = (ViewHolder3) convertView.getTag();

                    break;
                case 4:
                    holder4 = (ViewHolder4) convertView.getTag();
                    break;

            }

        }
        // Each case sets the title from getCompanyName and loads one origin-list image per image
        // view, starting at index 0. The highest index read is the type minus one, and the type
        // equals the list size, so every read stays in range.
        switch (type){
            case 0:
                holder1.tv_list_sytitle.setText(ls.get(position).getCompanyName().toString());

                break;
            case 1:
                holder1.tv_list_sytitle.setText(ls.get(position).getCompanyName().toString());
                 // The click listener passed along with each image URL has an empty body.
                 holder1.iv_listsy1_img1.load(ls.get(position).getOriginList().get(0).getImgUrl().toString(), new View.OnClickListener() {
                     @Override
                     public void onClick(View view) {

                     }
                 });
                break;
            case 2:
                holder2.tv_list_sytitle.setText(ls.get(position).getCompanyName().toString());


                holder2.iv_listsy2_img1.load(ls.get(position).getOriginList().get(0).getImgUrl().toString(), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                holder2.iv_listsy2_img2.load(ls.get(position).getOriginList().get(1).getImgUrl().toString(), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                break;
            case 3:
                holder3.tv_list_sytitle.setText(ls.get(position).getCompanyName().toString());

                holder3.iv_list3_suyuan1.load(ls.get(position).getOriginList().get(0).getImgUrl().toString(), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                holder3.iv_list3_suyuan2.load(ls.get(position).getOriginList().get(1).getImgUrl().toString(), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                holder3.iv_list3_suyuan3.load(ls.get(position).getOriginList().get(2).getImgUrl().toString(), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                break;
            case 4:
                holder4.tv_list_sytitle.setText(ls.get(position).getCompanyName().toString());
                break;
        }
        return convertView;
    }

    /**
     * The holders cache a row's looked-up views so reuse skips findViewById: ViewHolder4 has no
     * image views, ViewHolder3 has three, ViewHolder2 two and ViewHolder1 one.
     */
    public class ViewHolder4 {
        TextView tv_list_sytitle;

        LinearLayout ly_listsy_next;
    }

    public class ViewHolder3 {
        TextView tv_list_sytitle;
        NetImageView iv_list3_suyuan1;
        NetImageView iv_list3_suyuan2;
        NetImageView iv_list3_suyuan3;
        LinearLayout ly_listsy_next;
    }

    public class ViewHolder2 {
        TextView tv_list_sytitle;
        NetImageView iv_listsy2_img1;
        NetImageView iv_listsy2_img2;
        LinearLayout ly_listsy_next;
    }

    public class ViewHolder1 {
        LinearLayout ly_listsy_next;
        TextView tv_list_sytitle;
        NetImageView iv_listsy1_img1;
    }
}
